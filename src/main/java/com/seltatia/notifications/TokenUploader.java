/*
 * Sends the device's Firebase token and package name to the push API in the background and records
 * the outcome in analytics. uploadTokenAsync wraps the blocking uploadToken in an Observable that
 * runs on the IO scheduler. A completed call emits the Singleton marker and is tracked as a
 * success. Any thrown exception, including an IOException from the request, reaches onError and is
 * tracked as a failure.
 */
package com.seltatia.notifications;

import com.seltatia.analytics.push.UploadPushToken;
import com.seltatia.api2.PushApi;
import com.seltatia.deviceinfo.DeviceInfo;
import com.seltatia.rx.ErrorSubscriber;
import com.seltatia.util.Singleton;
import com.seltatia.util.StringUtils;

import java.io.IOException;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.schedulers.Schedulers;

public class TokenUploader {
  private PushApi pushApi;
  private DeviceInfo deviceInfo;
  private TokenProvider tokenProvider;

  public TokenUploader(PushApi pushApi, DeviceInfo deviceInfo, TokenProvider tokenProvider) {
    this.pushApi = pushApi;
    this.deviceInfo = deviceInfo;
    this.tokenProvider = tokenProvider;
  }

  private void uploadToken() throws IOException {
    String token = tokenProvider.getToken();
    // When StringUtils.isEmpty is true for the token, the request is skipped, yet uploadTokenAsync
    // still tracks a success because nothing is thrown.
    if (!StringUtils.isEmpty(token)) {
      // The package name from DeviceInfo is what gets sent as the app id.
      String appId = deviceInfo.getAppPackageName();
      pushApi.setupPush(token, appId).execute();
    }
  }

  public void uploadTokenAsync() {
    final UploadPushToken tracker = new UploadPushToken();

    Observable.fromCallable(new Callable<Singleton>() {
      @Override
      public Singleton call() throws Exception {
        uploadToken();
        return Singleton.getInstance();
      }
    }).subscribeOn(Schedulers.io())
        .subscribe(new ErrorSubscriber<Singleton>() {
          @Override
          public void onNext(Singleton result) {
            super.onNext(result);

            tracker.trackSuccess();
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);

            tracker.trackFailure(e);
          }
        });
  }

}
