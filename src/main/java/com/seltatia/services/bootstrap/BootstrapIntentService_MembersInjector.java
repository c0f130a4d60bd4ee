/*
 * Copies six dependencies from their providers into a BootstrapIntentService's fields.
 * DaggerBootstrapComponent creates this class through create, passing the providers in constructor
 * order, and then calls injectMembers, which delegates to injectFields. Each injection asks every
 * provider for a value once.
 */
package com.seltatia.services.bootstrap;

import com.seltatia.analytics.SessionTracker;
import com.seltatia.location.LocationHelper;
import com.seltatia.notifications.TokenUploader;
import com.seltatia.remoteconfig.RemoteConfig;
import com.seltatia.settings.SettingsSyncer;
import com.seltatia.styles.StyleRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BootstrapIntentService_MembersInjector implements MembersInjector<BootstrapIntentService> {
    private final Provider<SettingsSyncer> settingsSyncerProvider;

    private final Provider<StyleRepository> styleRepositoryProvider;

    private final Provider<TokenUploader> tokenUploaderProvider;

    private final Provider<LocationHelper> locationHelperProvider;

    private final Provider<SessionTracker> sessionTrackerProvider;

    private final Provider<RemoteConfig> remoteConfigProvider;

    /**
     * The asserts check for null providers only when Java assertions are enabled; otherwise a null
     * provider is stored and fails later in injectFields with a NullPointerException.
     */
    public BootstrapIntentService_MembersInjector(Provider<SettingsSyncer> settingsSyncerProvider, Provider<StyleRepository> styleRepositoryProvider, Provider<TokenUploader> tokenUploaderProvider, Provider<LocationHelper> locationHelperProvider, Provider<SessionTracker> sessionTrackerProvider, Provider<RemoteConfig> remoteConfigProvider) {
        assert settingsSyncerProvider != null;
        this.settingsSyncerProvider = settingsSyncerProvider;
        assert styleRepositoryProvider != null;
        this.styleRepositoryProvider = styleRepositoryProvider;
        assert tokenUploaderProvider != null;
        this.tokenUploaderProvider = tokenUploaderProvider;
        assert locationHelperProvider != null;
        this.locationHelperProvider = locationHelperProvider;
        assert sessionTrackerProvider != null;
        this.sessionTrackerProvider = sessionTrackerProvider;
        assert remoteConfigProvider != null;
        this.remoteConfigProvider = remoteConfigProvider;
    }

    /**
     * Static factory with the constructor's parameter order; all six provider types differ, so
     * passing them in the wrong order fails to compile.
     */
    public static MembersInjector<BootstrapIntentService> create(Provider<SettingsSyncer> settingsSyncerProvider, Provider<StyleRepository> styleRepositoryProvider, Provider<TokenUploader> tokenUploaderProvider, Provider<LocationHelper> locationHelperProvider, Provider<SessionTracker> sessionTrackerProvider, Provider<RemoteConfig> remoteConfigProvider) {
        return new BootstrapIntentService_MembersInjector(settingsSyncerProvider, styleRepositoryProvider, tokenUploaderProvider, locationHelperProvider, sessionTrackerProvider, remoteConfigProvider);
    }

    @Override
    public void injectMembers(BootstrapIntentService instance) {
        injectFields(instance);
    }

    /**
     * Rejects a null instance with NullPointerException before touching any provider. Each call
     * asks every provider again, so whether two services share an object depends on the providers,
     * not on this class.
     */
    public void injectFields(BootstrapIntentService instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are assigned in declaration order; if a provider throws, the earlier fields stay
        // set and the later ones stay null.
        instance.settingsSyncer = this.settingsSyncerProvider.get();
        instance.styleRepository = this.styleRepositoryProvider.get();
        instance.tokenUploader = this.tokenUploaderProvider.get();
        instance.locationHelper = this.locationHelperProvider.get();
        instance.sessionTracker = this.sessionTrackerProvider.get();
        instance.remoteConfig = this.remoteConfigProvider.get();
    }
}
