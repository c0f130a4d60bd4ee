package com.seltatia.services.sync;

import com.seltatia.api2.DeviceApi;
import com.seltatia.deviceinfo.DeviceInfo;
import com.seltatia.deviceinfo.model.RequestInfo;
import com.seltatia.location.Coordinates;
import com.seltatia.location.LocationHelper;
import com.seltatia.util.Singleton;

import com.squareup.a.s;

import g.ad;

import i.l;

import java.io.IOException;
import java.util.concurrent.Callable;

import rx.Observable;

public class SyncService {
  private final LocationHelper locationHelper;
  private final DeviceInfo deviceInfo;
  private final DeviceApi deviceApi;

  public SyncService(LocationHelper locationHelper, DeviceInfo deviceInfo, DeviceApi deviceApi) {
    this.locationHelper = locationHelper;
    this.deviceInfo = deviceInfo;
    this.deviceApi = deviceApi;
  }

  /**
   * Emits the Singleton as soon as the send call returns. The callback below may run later, and
   * its result never reaches subscribers.
   */
  public Observable<Singleton> sync() {
    return Observable.fromCallable(new Callable<Singleton>() {
      @Override public Singleton call() throws Exception {
        return doSync();
      }

      public Singleton doSync() throws Exception {
        syncDeviceInfo();
        return Singleton.getInstance();
      }
    });
  }

  private void syncDeviceInfo() throws IOException {
    Coordinates coordinates = locationHelper.lastKnownCoordinates();
    // With no last known location, 0.0 is sent as both latitude and longitude.
    RequestInfo requestInfo = deviceInfo.collectInfo(coordinates != null ? coordinates.latitude : 0.0, coordinates != null ? coordinates.longitude : 0.0);
    s moshi = new s.a_2().a();
    String json = moshi.a(RequestInfo.class).a(requestInfo);
    j.a.a_2.b(json);
    // The success callback ignores the response entirely. On failure, only t.getCause() is passed
    // on, and that may be null.
    deviceApi.sendDeviceInfo(json).a(new i.d_2<ad>() {

      @Override public void a(i.b_2<ad> call, l<ad> response) {
      }

      @Override public void a(i.b_2<ad> call, Throwable t) {
        j.a.a_2.a(t.getCause());
      }
    });

  }

}
