package com.seltatia.analytics;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.seltatia.PrismaApplication;
import com.seltatia.analytics.api.AnalyticsEvent;
import com.seltatia.analytics.api.EventBatch;
import com.seltatia.api2.TrackingApi;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class AnalyticsService extends IntentService {


  @Inject TrackingApi trackingApi;
  @Inject @Named AnalyticsStorage store;

  public static void start(Context context) {
    Intent intent = new Intent(context, AnalyticsService.class);
    context.startService(intent);
  }

  public AnalyticsService() {
    super(AnalyticsService.class.getSimpleName());
  }

  @Override
  public void onCreate() {
    super.onCreate();

    // Fields must be injected here, before onHandleIntent uses trackingApi and store.
    DaggerAnalyticsComponent.builder()
      .setAppComponent(PrismaApplication.getAppComponent(this))
      .build()
      .inject(this);
  }

  /**
   * Events are removed only after trackEvent completes successfully. On any exception or error
   * status they stay stored for the
   * next start, and the error is not rethrown.
   */
  @Override
  protected void onHandleIntent(Intent intent) {
    try {
      List<AnalyticsEvent> events = store.peek();
      if (events.size() > 0) {
        timber.log.Timber.d("sending %d events", events.size());
        if (trackingApi.trackEvent(new EventBatch(events)).execute().isSuccessful()) {
          store.remove(events);
        } else {
          timber.log.Timber.e("analytics events were not accepted");
        }
      }
    } catch (Exception ex) {
      timber.log.Timber.e(ex, "error when sending analytics");
    }
  }
}
