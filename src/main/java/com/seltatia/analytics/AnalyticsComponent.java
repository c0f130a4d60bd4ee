/*
 * Dagger component that takes network and settings bindings from its two modules and the rest from
 * AppComponent, in order to inject AnalyticsService.
 */
package com.seltatia.analytics;

import com.seltatia.AppComponent;
import com.seltatia.api2.ApiModule;
import com.seltatia.settings.AppSettingsModule;

import dagger.Component;

@Component(
    modules = {
        AppSettingsModule.class,
        ApiModule.class
    },
    dependencies = {
        AppComponent.class
    }
)
public interface AnalyticsComponent {
  void inject(AnalyticsService service);
}
