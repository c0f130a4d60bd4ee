/*
 * Supplies TrackingApi instances to Dagger. Each get() pulls the client, Moshi and settings from
 * their providers and passes them to ApiModule.provideTrackingApi. The factory holds only the
 * module and three providers, all fixed at construction. The static create() method is a shortcut
 * for the constructor.
 */
package com.seltatia.api2;

import com.seltatia.settings.AppSettings;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Every get() calls provideTrackingApi again, building a new Retrofit and service each time.
 */
public final class ApiModuleFactory implements Factory<TrackingApi> {
  private final ApiModule module;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<Moshi> moshiProvider;
  private final Provider<AppSettings> settingsProvider;

  public ApiModuleFactory(ApiModule module, Provider<OkHttpClient> clientProvider, Provider<Moshi> moshiProvider, Provider<AppSettings> settingsProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored without any check.
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert moshiProvider != null;
    this.moshiProvider = moshiProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override 
  public TrackingApi get() {  
    // If the module returns null, Dagger's Preconditions throws a NullPointerException with this
    // message instead of handing null to the injection site.
    return Preconditions.checkNotNull(
        module.provideTrackingApi(clientProvider.get(), moshiProvider.get(), settingsProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TrackingApi> create(ApiModule module, Provider<OkHttpClient> clientProvider, Provider<Moshi> moshiProvider, Provider<AppSettings> settingsProvider) {  
    return new ApiModuleFactory(module, clientProvider, moshiProvider, settingsProvider);
  }
}
