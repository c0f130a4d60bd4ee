/*
 * Builds the object graph for the profile screen and injects it into MyProfileActivity. The
 * builder needs an AppComponent and supplies default ProfileModule and ApiModule2 instances.
 * initialize wraps each AppComponent accessor in a small Provider, then chains those providers
 * through factories. The chain runs from ProfileStorage and UserApi, through ProfileStatsLoader,
 * to ProfileRepository. inject then hands the repository provider's product to the activity's
 * members injector. Providers are assigned in dependency order because each factory receives
 * earlier provider fields as arguments.
 */
package com.seltatia.profile.ui;

import android.app.Application;
import android.content.res.Resources;

import com.seltatia.AppComponent;
import com.seltatia.api2.ApiModule2;
import com.seltatia.api2.SearchApiFactory;
import com.seltatia.api2.UserApi;
import com.seltatia.cache.FeedCache;
import com.seltatia.profile.ProfileModule;
import com.seltatia.profile.ProfileRepository;
import com.seltatia.profile.ProfileRepositoryFactory;
import com.seltatia.profile.ProfileStatsLoader;
import com.seltatia.profile.ProfileStatsLoaderFactory;
import com.seltatia.profile.ProfileStorage;
import com.seltatia.profile.ProfileStorageFactory;
import com.squareup.moshi.Moshi;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class DaggerProfileComponent implements MyProfileComponent {
    private Provider<Application> applicationProvider;
    /**
     * Supplies the UserApi that SearchApiFactory builds from the HTTP client, Moshi and Resources
     * providers.
     */
    private Provider<UserApi> storageProvider;
    private Provider<Resources> resourcesProvider;
    private Provider<OkHttpClient> httpClientProvider;
    private Provider<Moshi> busProvider;
    /**
     * Supplies the ProfileStorage built from the Application and FeedCache providers.
     */
    private Provider<ProfileStorage> profileRepositoryProvider;
    private Provider<FeedCache> serviceProvider;
    /**
     * Supplies the ProfileStatsLoader built from FeedCache and the UserApi provider.
     */
    private Provider<ProfileStatsLoader> profileManagerProvider;
    /**
     * Supplies the ProfileRepository built from storage, UserApi and the stats loader. It is the
     * only provider the activity injector receives.
     */
    private Provider<ProfileRepository> profileControllerProvider;
    private MembersInjector<MyProfileActivity> myProfileActivityMembersInjector;

    private DaggerProfileComponent(ProfileComponentBuilder builder) {
        // The assert only runs when JVM assertions are enabled; build() always passes itself, so
        // the argument is never null on that path.
        assert builder != null;
        initialize(builder);
    }

    /**
     * Callers must call setAppComponent before build(), otherwise build() throws.
     */
    public static ProfileComponentBuilder builder() {
        return new ProfileComponentBuilder();
    }

    /**
     * Order matters: a factory given a provider field that has not been assigned yet would capture
     * null. For example, ProfileStorageFactory needs applicationProvider and serviceProvider,
     * which the two lines above it assign.
     */
    private void initialize(final ProfileComponentBuilder builder) {
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        this.serviceProvider = new ServiceProvider(builder.appComponent);
        this.profileRepositoryProvider = ProfileStorageFactory.create(builder.profileModule, applicationProvider, serviceProvider);
        this.httpClientProvider = new HttpClientProvider(builder.appComponent);
        this.busProvider = new BusProvider(builder.appComponent);
        this.resourcesProvider = new ResourcesProvider(builder.appComponent);
        // storageModule is the ApiModule2 instance; its factory yields the UserApi provider that
        // the later factories share.
        this.storageProvider = SearchApiFactory.create(builder.storageModule, httpClientProvider, busProvider, resourcesProvider);
        this.profileManagerProvider = ProfileStatsLoaderFactory.create(builder.profileModule, serviceProvider, storageProvider);
        this.profileControllerProvider = ProfileRepositoryFactory.create(builder.profileModule, profileRepositoryProvider, storageProvider, profileManagerProvider);
        // The members injector receives only the repository provider.
        this.myProfileActivityMembersInjector = MyProfileActivityMembersInjector.create(profileControllerProvider);
    }

    /**
     * Precondition: the component came from build(), so every provider and the injector are
     * already set.
     */
    @Override
    public void inject(MyProfileActivity target) {
        myProfileActivityMembersInjector.injectMembers(target);
    }

    /**
     * Each of these adapters asks AppComponent again on every get(), so nothing is fetched until a
     * factory needs it. A null result throws NullPointerException with the given message instead
     * of passing null along.
     */
    private static class ApplicationProvider implements Provider<Application> {
        private final AppComponent appComponent;

        ApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return provideApplication();
        }


        public Application provideApplication() {
            return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ServiceProvider implements Provider<FeedCache> {
        private final AppComponent appComponent;

        ServiceProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public FeedCache get() {
            return provideService();
        }


        public FeedCache provideService() {
            // The FeedCache reaches both ProfileStorage and ProfileStatsLoader through this
            // provider.
            return Preconditions.checkNotNull(appComponent.feedCache(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class HttpClientProvider implements Provider<OkHttpClient> {
        private final AppComponent appComponent;

        HttpClientProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public OkHttpClient get() {
            return provideHttpClient();
        }


        public OkHttpClient provideHttpClient() {
            return Preconditions.checkNotNull(appComponent.httpClient(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class BusProvider implements Provider<Moshi> {
        private final AppComponent appComponent;

        BusProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Moshi get() {
            return provideBus();
        }


        public Moshi provideBus() {
            // The Moshi instance comes from the AppComponent accessor named bus().
            return Preconditions.checkNotNull(appComponent.bus(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ResourcesProvider implements Provider<Resources> {
        private final AppComponent appComponent;

        ResourcesProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Resources get() {
            return provideResources();
        }


        public Resources provideResources() {
            return Preconditions.checkNotNull(appComponent.resources(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * This builder exposes only setAppComponent, so both modules are always the default instances
     * that build() creates.
     */
    public static final class ProfileComponentBuilder {
        private ProfileModule profileModule;
        private ApiModule2 storageModule;
        private AppComponent appComponent;

        private ProfileComponentBuilder() {
        }

        /**
         * Missing modules are defaulted first, then a missing AppComponent fails with an
         * IllegalStateException naming that type. A repeated call reuses the modules already
         * defaulted.
         */
        public MyProfileComponent build() {
            if (profileModule == null) {
                this.profileModule = new ProfileModule();
            }
            if (storageModule == null) {
                this.storageModule = new ApiModule2();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerProfileComponent(this);
        }

        public ProfileComponentBuilder setAppComponent(AppComponent appComponent) {
            // A null argument fails here with NullPointerException rather than later inside a
            // provider.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
