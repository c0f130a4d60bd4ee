/*
 * Copies three dependencies into a StylesLoadAndroidService's fields from providers given by
 * DaggerStylesLoadComponent. injectMembers delegates to injectFields, which calls each provider's
 * get() once per injection.
 */
package com.seltatia.services.styles;

import com.seltatia.deviceinfo.DeviceInfo;
import com.seltatia.styles.LoadProgress;
import com.seltatia.styles.OfflineStyleLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StylesLoadAndroidService_MembersInjector implements MembersInjector<StylesLoadAndroidService> {
    private final Provider<OfflineStyleLoader> offlineStyleLoaderProvider;

    private final Provider<DeviceInfo> deviceInfoProvider;

    private final Provider<com.jakewharton.rxrelay.BehaviorRelay<LoadProgress>> progressActionProvider;

    /**
     * The asserts reject null providers only when Java assertions are enabled.
     */
    public StylesLoadAndroidService_MembersInjector(Provider<OfflineStyleLoader> offlineStyleLoaderProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<com.jakewharton.rxrelay.BehaviorRelay<LoadProgress>> progressActionProvider) {
        assert offlineStyleLoaderProvider != null;
        this.offlineStyleLoaderProvider = offlineStyleLoaderProvider;
        assert deviceInfoProvider != null;
        this.deviceInfoProvider = deviceInfoProvider;
        assert progressActionProvider != null;
        this.progressActionProvider = progressActionProvider;
    }

    /**
     * Static factory; arguments follow the constructor order: loader, DeviceInfo, relay.
     */
    public static MembersInjector<StylesLoadAndroidService> create(Provider<OfflineStyleLoader> offlineStyleLoaderProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<com.jakewharton.rxrelay.BehaviorRelay<LoadProgress>> progressActionProvider) {
        return new StylesLoadAndroidService_MembersInjector(offlineStyleLoaderProvider, deviceInfoProvider, progressActionProvider);
    }

    @Override
    public void injectMembers(StylesLoadAndroidService instance) {
        injectFields(instance);
    }

    /**
     * A null instance throws NullPointerException before any provider is asked.
     */
    public void injectFields(StylesLoadAndroidService instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Assigned in declaration order; if a provider throws, earlier fields keep their values
        // and later ones stay null.
        instance.offlineStyleLoader = this.offlineStyleLoaderProvider.get();
        instance.deviceInfo = this.deviceInfoProvider.get();
        // The relay comes from AppComponent.loadProgressAction() through the component's
        // CacheProvider.
        instance.progressAction = this.progressActionProvider.get();
    }
}
