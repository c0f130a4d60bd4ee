package com.seltatia.services.sync;

import com.seltatia.api2.DeviceApi;
import com.seltatia.deviceinfo.DeviceInfo;
import com.seltatia.deviceinfo.model.RequestInfo;
import com.seltatia.location.Coordinates;
import com.seltatia.location.LocationHelper;
import com.seltatia.util.Singleton;

import com.squareup.moshi.Moshi;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.util.concurrent.Callable;

import rx.Observable;
import timber.log.Timber;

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
    Moshi moshi = new Moshi.Builder().build();
    String json = moshi.adapter(RequestInfo.class).toJson(requestInfo);
    Timber.i(json);
    // The success callback ignores the response entirely. On failure, only t.getCause() is passed
    // on, and that may be null.
    deviceApi.sendDeviceInfo(json).enqueue(new Callback<ResponseBody>() {

      @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
      }

      @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
        Timber.e(t.getCause());
      }
    });

  }

}
