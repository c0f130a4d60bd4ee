/*
 * Builds the object graph for the settings screen. The builder collects the modules and the
 * required AppComponent, initialize wires providers from them, and inject fills SettingsActivity's
 * @Inject fields through a members injector. Values owned by AppComponent are reached through
 * small Provider classes that call one component method on each get(). The other values come from
 * module factories that take those providers as inputs. The Provider classes shown here call
 * AppComponent only when get() runs, not while initialize wires them.
 */
package com.seltatia.settings.ui;

import android.content.res.Resources;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.seltatia.AppComponent;
import com.seltatia.api.PreferenceStore;
import com.seltatia.api2.ApiModule2;
import com.seltatia.api2.ConfigApi;
import com.seltatia.api2.ConfigApiFactory;
import com.seltatia.api2.PushApi;
import com.seltatia.api2.TrendApiFactory;
import com.seltatia.settings.AppSettings;
import com.seltatia.settings.AppSettingsFactory;
import com.seltatia.settings.AppSettingsModule;
import com.seltatia.settings.SettingsSyncModule;
import com.seltatia.settings.SettingsSyncer;
import com.seltatia.settings.SettingsSyncerFactory;
import com.seltatia.settings.push.PushSettingsRepository;
import com.seltatia.settings.push.SettingsModule;
import com.seltatia.settings.push.SettingsModule_ProvidePushSettingsRepositoryFactory;
import com.seltatia.styles.DeviceSupport;
import com.seltatia.styles.LoadProgress;
import com.seltatia.styles.ProvideApiConfigFactory;
import com.seltatia.styles.StyleModule;
import com.squareup.moshi.Moshi;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class DaggerSettingsComponent implements SettingsComponent {
    private Provider<PreferenceStore> analyticsProvider;
    private Provider<Resources> resourcesProvider;
    private Provider<AppSettings> preferencesProvider;
    private Provider<OkHttpClient> httpClientProvider;
    private Provider<Moshi> busProvider;
    private Provider<ConfigApi> accountProvider;
    private Provider<SettingsSyncer> sessionProvider;
    private Provider<DeviceSupport> stylesDownloaderProvider;
    private Provider<BehaviorRelay<LoadProgress>> styleStatusProvider;
    private Provider<OkHttpClient> cacheClientProvider;
    private Provider<PushApi> settingsStorageProvider;
    private Provider<PushSettingsRepository> pushSettingsRepositoryProvider;
    /**
     * Built in initialize from five providers: AppSettings, SettingsSyncer, DeviceSupport, the
     * LoadProgress relay and PushSettingsRepository.
     */
    private MembersInjector<SettingsActivity> membersInjector;

    /**
     * Only the builder calls this. initialize reads every module and the AppComponent from it,
     * which is why build() fills in the defaults first.
     */
    private DaggerSettingsComponent(SettingsComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static SettingsComponentBuilder builder() {
        return new SettingsComponentBuilder();
    }


    /**
     * Order matters here. Each field is read at the moment it is passed to a factory, so a
     * provider must be assigned before any line that uses it; for example, resourcesProvider comes
     * before AppSettingsFactory, ConfigApiFactory and TrendApiFactory. A field not yet assigned
     * would be passed as null.
     */
    private void initialize(final SettingsComponentBuilder builder) {

        // The AppComponent-backed providers are thin adapters that call the component on every
        // get(), so whether a value is shared or rebuilt is up to AppComponent.
        this.analyticsProvider = new AnalyticsProvider(builder.appComponent);

        this.resourcesProvider = new ResourcesProvider(builder.appComponent);

        // AppSettings is built from the PreferenceStore and Resources providers. This same
        // provider instance then feeds both SettingsSyncerFactory and the members injector.
        this.preferencesProvider = AppSettingsFactory.create(
            builder.analyticsModule,
            analyticsProvider,
            resourcesProvider);

        // Supplies AppComponent.configApiClient(), the client handed to ConfigApiFactory.
        this.httpClientProvider = new HttpClientProvider(builder.appComponent);

        // Supplies the Moshi instance from AppComponent.bus(); both API factories below take this
        // one provider.
        this.busProvider = new BusProvider(builder.appComponent);

        this.accountProvider = ConfigApiFactory.create(
            builder.appModule,
            resourcesProvider,
            httpClientProvider,
            busProvider);

        // SettingsSyncer depends on AppSettings and ConfigApi, so both providers must already be
        // assigned.
        this.sessionProvider = SettingsSyncerFactory.create(
            builder.networkModule,
            preferencesProvider,
            accountProvider);

        // DeviceSupport comes from StyleModule alone, with no provider inputs.
        this.stylesDownloaderProvider = ProvideApiConfigFactory.create(builder.stylesModule);

        this.styleStatusProvider = new StyleStatusProvider(builder.appComponent);

        this.cacheClientProvider = new CacheClientProvider(builder.appComponent);

        // The push API is built on the cache client, while the config API above uses the config client.
        this.settingsStorageProvider = TrendApiFactory.create(
            builder.appModule,
            cacheClientProvider,
            busProvider,
            resourcesProvider);

        // Links the module factory to the PushApi provider, so each get() on this field goes
        // through that factory and yields a new PushSettingsRepository.
        this.pushSettingsRepositoryProvider = SettingsModule_ProvidePushSettingsRepositoryFactory.create(builder.settingsModule, settingsStorageProvider);

        this.membersInjector = SettingsActivityMembersInjector.create(
            preferencesProvider,
            sessionProvider,
            stylesDownloaderProvider,
            styleStatusProvider,
            pushSettingsRepositoryProvider);
    }

    /**
     * Delegates to the members injector built in initialize. Each call writes the activity's
     * fields again from the providers.
     */
    @Override
    public void inject(SettingsActivity activity) {
        membersInjector.injectMembers(activity);
    }

    /**
     * Has no setters for the modules, so build() always default-constructs all five; only
     * AppComponent must come from outside.
     */
    public static final class SettingsComponentBuilder {
        private AppSettingsModule analyticsModule;
        private ApiModule2 appModule;
        private SettingsSyncModule networkModule;
        private StyleModule stylesModule;
        private SettingsModule settingsModule;
        private AppComponent appComponent;

        private SettingsComponentBuilder() {}

        public SettingsComponent build() {
            if (analyticsModule == null) {
                this.analyticsModule = new AppSettingsModule();
            }
            if (appModule == null) {
                this.appModule = new ApiModule2();
            }
            if (networkModule == null) {
                this.networkModule = new SettingsSyncModule();
            }
            if (stylesModule == null) {
                this.stylesModule = new StyleModule();
            }
            if (settingsModule == null) {
                this.settingsModule = new SettingsModule();
            }
            // AppComponent has no default. If setAppComponent was never called, build() throws
            // IllegalStateException naming the AppComponent class.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerSettingsComponent(this);
        }

        public SettingsComponentBuilder setAppComponent(AppComponent appComponent) {
            // Rejects null at once with a NullPointerException, so a missing component is reported
            // here and not later inside a provider.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Supplies the PreferenceStore from AppComponent.preferenceStore(). Like the other wrappers
     * below, get() forwards to provide(), which turns a null from the component into a
     * NullPointerException.
     */
    private static class AnalyticsProvider implements Provider<PreferenceStore> {
        private final AppComponent component;

        AnalyticsProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public PreferenceStore get() {
            return provide();
        }

        public PreferenceStore provide() {
            return Preconditions.checkNotNull(component.preferenceStore(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies Resources from AppComponent.resources(). The same provider goes into the
     * AppSettings, ConfigApi and PushApi factories.
     */
    private static class ResourcesProvider implements Provider<Resources> {
        private final AppComponent component;

        ResourcesProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Resources get() {
            return provide();
        }

        public Resources provide() {
            return Preconditions.checkNotNull(component.resources(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class HttpClientProvider implements Provider<OkHttpClient> {
        private final AppComponent component;

        HttpClientProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public OkHttpClient get() {
            return provide();
        }

        public OkHttpClient provide() {
            return Preconditions.checkNotNull(component.configApiClient(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class BusProvider implements Provider<Moshi> {
        private final AppComponent component;

        BusProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Moshi get() {
            return provide();
        }

        public Moshi provide() {
            return Preconditions.checkNotNull(component.bus(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the BehaviorRelay of LoadProgress, which the activity subscribes to in order to
     * show style download state.
     */
    private static class StyleStatusProvider implements Provider<BehaviorRelay<LoadProgress>> {
        private final AppComponent component;

        StyleStatusProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public BehaviorRelay<LoadProgress> get() {
            return provide();
        }

        public BehaviorRelay<LoadProgress> provide() {
            return Preconditions.checkNotNull(component.styleStatusRelay(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * This is a separate component method from configApiClient, so the two Provider<OkHttpClient> fields give
     * different clients.
     */
    private static class CacheClientProvider implements Provider<OkHttpClient> {
        private final AppComponent component;

        CacheClientProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public OkHttpClient get() {
            return provide();
        }

        /**
         * Feeds TrendApiFactory, which builds the PushApi behind the push repository.
         */
        public OkHttpClient provide() {
            return Preconditions.checkNotNull(component.pushApiClient(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
