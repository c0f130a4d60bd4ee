/*
 * Builds the object graph that fills StarterActivity's injected fields. The builder takes an
 * AppComponent and creates its five modules with their no-arg constructors. initialize() then
 * wraps seven AppComponent getters in small Provider adapters and chains module factories on top
 * of them. The chain ends in a MembersInjector that needs a RemoteConfig and a DeepLinkHandler.
 * inject() hands the activity to that injector, so LoginInteractor, the session manager, the auth
 * and user APIs, profile storage, the stats loader and the repository are reached only through
 * DeepLinkHandler's dependencies.
 */
package com.seltatia.ui.starter;

import android.app.Application;
import android.content.res.Resources;

import com.seltatia.AppComponent;
import com.seltatia.api2.ApiModule2;
import com.seltatia.api2.AuthApi;
import com.seltatia.api2.ProfileApiFactory;
import com.seltatia.api2.SearchApiFactory;
import com.seltatia.api2.UserApi;
import com.seltatia.auth.SessionManager;
import com.seltatia.auth.SessionManagerModule;
import com.seltatia.auth.SessionManagerModuleFactory;
import com.seltatia.auth.SessionStore;
import com.seltatia.cache.FeedCache;
import com.seltatia.deeplink.DeepLinkHandler;
import com.seltatia.deeplink.DeepLinkModule;
import com.seltatia.deeplink.DeepLinkModuleFactory;
import com.seltatia.login.InteractorFactory;
import com.seltatia.login.LoginInteractor;
import com.seltatia.login.LoginModule;
import com.seltatia.profile.ProfileModule;
import com.seltatia.profile.ProfileRepository;
import com.seltatia.profile.ProfileRepositoryFactory;
import com.seltatia.profile.ProfileStatsLoader;
import com.seltatia.profile.ProfileStatsLoaderFactory;
import com.seltatia.profile.ProfileStorage;
import com.seltatia.profile.ProfileStorageFactory;
import com.seltatia.remoteconfig.RemoteConfig;
import com.squareup.moshi.Moshi;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerStarterComponent implements StarterComponent {
    private Provider<RemoteConfig> remoteConfigProvider;

    private Provider<SessionStore> sessionStoreProvider;

    private Provider<SessionManager> sessionManagerProvider;

    private Provider<OkHttpClient> okHttpClientProvider;

    /**
     * Supplies the Moshi instance from AppComponent.picasso(); both API factories take it.
     */
    private Provider<Moshi> picassoProvider;

    private Provider<Resources> resourcesProvider;

    private Provider<AuthApi> authApiProvider;

    private Provider<Application> applicationProvider;

    private Provider<FeedCache> feedCacheProvider;

    private Provider<ProfileStorage> profileStorageProvider;

    private Provider<UserApi> userApiProvider;

    private Provider<ProfileStatsLoader> profileStatsLoaderProvider;

    private Provider<ProfileRepository> profileRepositoryProvider;

    private Provider<LoginInteractor> loginInteractorProvider;

    private Provider<DeepLinkHandler> deepLinkHandlerProvider;

    /**
     * Assigned last in initialize(), and inject() goes only through it.
     */
    private MembersInjector<StarterActivity> starterActivityMembersInjector;

    private DaggerStarterComponent(DaggerStarterComponentBuilder builder) {
        // The assert only checks when Java assertions are enabled; build() is the sole caller and
        // always passes itself.
        assert builder != null;
        initialize(builder);
    }

    /**
     * The only way to get a builder, since the builder's own constructor is private.
     */
    public static DaggerStarterComponentBuilder builder() {
        return new DaggerStarterComponentBuilder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DaggerStarterComponentBuilder builder) {
        // Every adapter holds the same AppComponent and calls it again on each get().
        this.remoteConfigProvider = new SessionProvider(builder.appComponent);
        this.sessionStoreProvider = new SettingsProvider(builder.appComponent);
        this.sessionManagerProvider = SessionManagerModuleFactory.create(builder.httpModule, sessionStoreProvider);
        this.okHttpClientProvider = new OkHttpProvider(builder.appComponent);
        this.picassoProvider = new PicassoProvider(builder.appComponent);
        this.resourcesProvider = new ResourcesProvider(builder.appComponent);
        // The same OkHttpClient, Moshi and Resources providers feed both the auth API here and the
        // user API below.
        this.authApiProvider = ProfileApiFactory.create(builder.storageModule, okHttpClientProvider, picassoProvider, resourcesProvider);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        this.feedCacheProvider = new FeedCacheProvider(builder.appComponent);
        // feedCacheProvider is shared by profile storage and the stats loader.
        this.profileStorageProvider = ProfileStorageFactory.create(builder.profileModule, applicationProvider, feedCacheProvider);
        this.userApiProvider = SearchApiFactory.create(builder.storageModule, okHttpClientProvider, picassoProvider, resourcesProvider);
        this.profileStatsLoaderProvider = ProfileStatsLoaderFactory.create(builder.profileModule, feedCacheProvider, userApiProvider);
        // Depends on storage, the user API and the stats loader, so it must come after all three.
        this.profileRepositoryProvider = ProfileRepositoryFactory.create(builder.profileModule, profileStorageProvider, userApiProvider, profileStatsLoaderProvider);
        this.loginInteractorProvider = InteractorFactory.create(builder.loginModule, sessionManagerProvider, authApiProvider, profileRepositoryProvider);
        this.deepLinkHandlerProvider = DeepLinkModuleFactory.create(builder.deepLinkModule, loginInteractorProvider);
        // Only these two providers reach the activity directly.
        this.starterActivityMembersInjector = StarterActivity_MembersInjector.create(remoteConfigProvider, deepLinkHandlerProvider);
    }

    @Override
    public void inject(StarterActivity activity) {
        // Each call sets both fields again from the providers.
        starterActivityMembersInjector.injectMembers(activity);
    }

    public static final class DaggerStarterComponentBuilder {
        private SessionManagerModule httpModule;
        private ApiModule2 storageModule;
        private ProfileModule profileModule;
        private LoginModule loginModule;
        private DeepLinkModule deepLinkModule;
        private AppComponent appComponent;

        private DaggerStarterComponentBuilder() {
        }

        /**
         * Missing modules get default instances, but AppComponent has no default. Without
         * setAppComponent() this throws IllegalStateException naming the AppComponent class.
         */
        public StarterComponent build() {
            if (httpModule == null) {
                this.httpModule = new SessionManagerModule();
            }
            if (storageModule == null) {
                this.storageModule = new ApiModule2();
            }
            if (profileModule == null) {
                this.profileModule = new ProfileModule();
            }
            if (loginModule == null) {
                this.loginModule = new LoginModule();
            }
            if (deepLinkModule == null) {
                this.deepLinkModule = new DeepLinkModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerStarterComponent(this);
        }

        public DaggerStarterComponentBuilder setAppComponent(AppComponent appComponent) {
            // A null argument fails here with a NullPointerException rather than later in build().
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * The adapters below all follow one pattern. get() asks AppComponent for the value each time
     * and turns a null result into a NullPointerException with this message, so a bad AppComponent
     * fails when the value is requested rather than when it is used.
     */
    private static class SessionProvider implements Provider<RemoteConfig> {
        private final AppComponent component;

        SessionProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public RemoteConfig get() {
            RemoteConfig provided = component.remoteConfig();
            return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class SettingsProvider implements Provider<SessionStore> {
        private final AppComponent component;

        SettingsProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public SessionStore get() {
            SessionStore provided = component.sessionStore();
            return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class OkHttpProvider implements Provider<OkHttpClient> {
        private final AppComponent component;

        OkHttpProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public OkHttpClient get() {
            OkHttpClient provided = component.okHttpClient();
            return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class PicassoProvider implements Provider<Moshi> {
        private final AppComponent component;

        PicassoProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Moshi get() {
            Moshi provided = component.picasso();
            return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ResourcesProvider implements Provider<Resources> {
        private final AppComponent component;

        ResourcesProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Resources get() {
            Resources provided = component.resources();
            return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ApplicationProvider implements Provider<Application> {
        private final AppComponent component;

        ApplicationProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Application get() {
            Application provided = component.application();
            return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class FeedCacheProvider implements Provider<FeedCache> {
        private final AppComponent component;

        FeedCacheProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public FeedCache get() {
            FeedCache provided = component.feedCache();
            return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
        }
    }
}
