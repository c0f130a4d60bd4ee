/*
 * Implements StoreComponent by wiring a provider graph once, at construction. The graph has
 * providers that read shared objects from an AppComponent, module factories built on them, and one
 * members injector per activity. Each inject method only forwards to its injector, so dependencies
 * are fetched when the injector calls get(). Builder creates the three modules itself and requires
 * the AppComponent; the nested provider classes each wrap one AppComponent accessor and reject a
 * null result.
 */
package com.seltatia.store.ui;

import android.content.res.Resources;

import com.bumptech.glide.RequestManager;
import com.seltatia.AppComponent;
import com.seltatia.api.MemoryCache;
import com.seltatia.api.PreferenceStore;
import com.seltatia.store.StoreModule;
import com.seltatia.store.StoreModule_ProvideStoreRepositoryFactory;
import com.seltatia.store.StoreModule_ProvideStoreServiceFactory;
import com.seltatia.store.StoreRepository;
import com.seltatia.store.api.StoreService;
import com.seltatia.store.collections.StoreItemActivity;
import com.seltatia.store.collections.StoreItemActivityMembersInjector;
import com.seltatia.store.mystyles.MyStylesActivity;
import com.seltatia.store.mystyles.MyStylesActivityMembersInjector;
import com.seltatia.store.mystyles.RemovedStylesActivity;
import com.seltatia.store.mystyles.RemovedStylesActivityMembersInjector;
import com.seltatia.styles.ProvideStyleDaoFactory;
import com.seltatia.styles.ProvideStyleRepositoryFactory;
import com.seltatia.styles.ProvideStyleStoreFactory;
import com.seltatia.styles.StyleModule;
import com.seltatia.styles.StyleRepository;
import com.seltatia.styles.api.StylesApi;
import com.seltatia.styles.api.StylesModule;
import com.seltatia.styles.api.StylesModule_ProvideStylesApiFactory;
import com.seltatia.styles.cache.DailyStylesRepository;
import com.seltatia.styles.cache.SegmentationModelStorage;
import com.seltatia.styles.cache.StyleCache;
import com.squareup.moshi.Moshi;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class StoreComponentImpl implements StoreComponent {
    private Provider<Resources> resourcesProvider;
    private Provider<OkHttpClient> clientProvider;
    /**
     * Supplies the Moshi instance returned by AppComponent.bus().
     */
    private Provider<Moshi> busProvider;
    /**
     * Yields the StoreService made by the store module; storeProvider below yields the
     * StoreRepository.
     */
    private Provider<StoreService> storeRepositoryProvider;
    private Provider<StylesApi> stylesRepositoryProvider;
    /**
     * Yields the MemoryCache from AppComponent.memoryCache().
     */
    private Provider<MemoryCache> apiProvider;
    private Provider<StyleCache> stylesStorageProvider;
    private Provider<StoreRepository> storeProvider;
    private MembersInjector<StoreActivity> storeActivityInjector;
    private Provider<RequestManager> imageLoaderProvider;
    private MembersInjector<StoreItemActivity> storeItemInjector;
    private Provider<PreferenceStore> userProvider;
    /**
     * Yields SegmentationModelStorage, built by ProvideStyleDaoFactory from the preference store.
     */
    private Provider<SegmentationModelStorage> stylesProvider;
    /**
     * Yields DailyStylesRepository, built by ProvideStyleStoreFactory from the preference store.
     */
    private Provider<DailyStylesRepository> stylesFilterProvider;
    private Provider<StyleRepository> styleListProvider;
    private MembersInjector<MyStylesActivity> myStylesInjector;
    private MembersInjector<RemovedStylesActivity> removedStylesInjector;

    private StoreComponentImpl(Builder builder) {
        // Enforced only when assertions are enabled; build always passes itself, so this cannot be
        // null from the builder.
        assert builder != null;
        initialize(builder);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Order matters here: each factory captures providers assigned on earlier lines, so moving a
     * line above its inputs would hand it a null provider.
     */
    private void initialize(final Builder builder) {
        this.resourcesProvider = new ResourcesProvider(builder.component);
        this.clientProvider = new ClientProvider(builder.component);
        this.busProvider = new BusProvider(builder.component);
        // The store service and the styles API are built from the same resources, client and
        // bus providers.
        this.storeRepositoryProvider = StoreModule_ProvideStoreServiceFactory.create(builder.storeModule, this.resourcesProvider, this.clientProvider, this.busProvider);
        this.stylesRepositoryProvider = StylesModule_ProvideStylesApiFactory.create(builder.stylesRepositoryModule, this.resourcesProvider, this.clientProvider, this.busProvider);
        this.apiProvider = new ApiProvider(builder.component);
        this.stylesStorageProvider = new StylesStorageProvider(builder.component);
        // The repository combines the store service, the styles API, the memory cache and the
        // style cache.
        this.storeProvider = StoreModule_ProvideStoreRepositoryFactory.create(builder.storeModule, this.storeRepositoryProvider, this.stylesRepositoryProvider, this.apiProvider, this.stylesStorageProvider);
        this.storeActivityInjector = StoreActivityMembersInjector.create(this.storeProvider);
        this.imageLoaderProvider = new ImageLoaderProvider(builder.component);
        // StoreItemActivity receives the repository, the style cache and the Glide RequestManager.
        this.storeItemInjector = StoreItemActivityMembersInjector.create(this.storeProvider, this.stylesStorageProvider, this.imageLoaderProvider);
        this.userProvider = new UserProvider(builder.component);
        // Both style storage objects depend only on the preference store from AppComponent.
        this.stylesProvider = ProvideStyleDaoFactory.create(builder.stylesAppModule, this.userProvider);
        this.stylesFilterProvider = ProvideStyleStoreFactory.create(builder.stylesAppModule, this.userProvider);
        // One StyleRepository provider is built from the styles API, style cache and both
        // preference-based stores; it feeds the MyStyles and RemovedStyles injectors alike.
        this.styleListProvider = ProvideStyleRepositoryFactory.create(builder.stylesAppModule, this.stylesRepositoryProvider, this.stylesStorageProvider, this.stylesProvider, this.stylesFilterProvider);
        this.myStylesInjector = MyStylesActivityMembersInjector.create(this.styleListProvider, this.stylesStorageProvider, this.imageLoaderProvider);
        // MyStylesActivity and RemovedStylesActivity get the same three dependencies.
        this.removedStylesInjector = RemovedStylesActivityMembersInjector.create(this.styleListProvider, this.stylesStorageProvider, this.imageLoaderProvider);
    }

    @Override
    public void inject(StoreActivity activity) {
        // Each inject overload forwards to the injector built in initialize for that activity
        // type.
        this.storeActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(StoreItemActivity activity) {
        this.storeItemInjector.injectMembers(activity);
    }

    @Override
    public void inject(MyStylesActivity activity) {
        this.myStylesInjector.injectMembers(activity);
    }

    @Override
    public void inject(RemovedStylesActivity activity) {
        this.removedStylesInjector.injectMembers(activity);
    }

    /**
     * Collects the modules and the AppComponent before the component is constructed.
     */
    public static final class Builder {
        private StoreModule storeModule;
        private StylesModule stylesRepositoryModule;
        private StyleModule stylesAppModule;
        private AppComponent component;

        private Builder() {
        }

        /**
         * Missing modules are filled with new instances, but a missing AppComponent fails with
         * IllegalStateException naming that class, because every AppComponent-backed provider
         * needs it.
         */
        public StoreComponent build() {
            // This builder has no setter for the three modules, so build always creates them here.
            if (storeModule == null) {
                this.storeModule = new StoreModule();
            }
            if (stylesRepositoryModule == null) {
                this.stylesRepositoryModule = new StylesModule();
            }
            if (stylesAppModule == null) {
                this.stylesAppModule = new StyleModule();
            }
            if (component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new StoreComponentImpl(this);
        }

        public Builder appComponent(AppComponent component) {
            // Rejects null at once, so the check in build only catches a component that was never
            // set.
            this.component = Preconditions.checkNotNull(component);
            return this;
        }
    }

    /**
     * Each provider below calls its AppComponent accessor on every get() and keeps no result, so
     * caching is left to AppComponent.
     */
    private static class ResourcesProvider implements Provider<Resources> {
        private final AppComponent component;

        ResourcesProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Resources get() {
            return provideResources();
        }

        public Resources provideResources() {
            // A null return from AppComponent throws a NullPointerException with this message
            // rather than reaching a factory.
            return Preconditions.checkNotNull(component.resources(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Fetches the shared OkHttpClient used by both the store service and the styles API.
     */
    private static class ClientProvider implements Provider<OkHttpClient> {
        private final AppComponent component;

        ClientProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public OkHttpClient get() {
            return provideClient();
        }

        public OkHttpClient provideClient() {
            return Preconditions.checkNotNull(component.okHttpClient(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Despite its name, this provider returns the Moshi instance that both API factories receive.
     */
    private static class BusProvider implements Provider<Moshi> {
        private final AppComponent component;

        BusProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Moshi get() {
            return provideBus();
        }

        public Moshi provideBus() {
            return Preconditions.checkNotNull(component.bus(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Returns AppComponent's MemoryCache, which only the store repository uses.
     */
    private static class ApiProvider implements Provider<MemoryCache> {
        private final AppComponent component;

        ApiProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public MemoryCache get() {
            return provideApi();
        }

        public MemoryCache provideApi() {
            return Preconditions.checkNotNull(component.memoryCache(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The style cache goes to the store repository, the style repository and three activity
     * injectors.
     */
    private static class StylesStorageProvider implements Provider<StyleCache> {
        private final AppComponent component;

        StylesStorageProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public StyleCache get() {
            return provideStylesStorage();
        }

        public StyleCache provideStylesStorage() {
            return Preconditions.checkNotNull(component.styleCache(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Fetches the Glide RequestManager given to three activity injectors.
     */
    private static class ImageLoaderProvider implements Provider<RequestManager> {
        private final AppComponent component;

        ImageLoaderProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public RequestManager get() {
            return provideImageLoader();
        }

        public RequestManager provideImageLoader() {
            return Preconditions.checkNotNull(component.imageLoader(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Fetches the PreferenceStore that both style storage factories are built from.
     */
    private static class UserProvider implements Provider<PreferenceStore> {
        private final AppComponent component;

        UserProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public PreferenceStore get() {
            return provideUser();
        }

        public PreferenceStore provideUser() {
            return Preconditions.checkNotNull(component.preferenceStore(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
