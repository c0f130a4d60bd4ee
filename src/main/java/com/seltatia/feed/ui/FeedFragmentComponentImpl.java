/*
 * Builds the dependency graph for FeedFragment and injects it through the single inject method. A
 * builder collects the AppComponent and creates nine default modules. initialize then assigns a
 * chain of Provider fields. Besides the feed, profile, adapter and comment providers that the
 * activity component also builds, this graph adds a separate upload HTTP client and upload API for
 * new posts, a session manager with a login interactor, suggested friends and a preference store.
 * All of these end in one members injector, which reads its nine providers each time a fragment is
 * injected.
 */
package com.seltatia.feed.ui;

import android.app.Application;
import android.content.res.Resources;

import com.seltatia.AppComponent;
import com.seltatia.location.LocationHelper;
import com.seltatia.location.LocationModule;
import com.seltatia.location.LocationModuleFactory;
import com.seltatia.api.PreferenceStore;
import com.seltatia.api2.ApiModule2;
import com.seltatia.api2.AuthApi;
import com.seltatia.api2.CommentApi;
import com.seltatia.api2.CommentApiFactory;
import com.seltatia.api2.FeedApiFactory;
import com.seltatia.api2.LikeApiFactory;
import com.seltatia.api2.PostApi;
import com.seltatia.api2.PostUploadApi;
import com.seltatia.api2.ProfileApiFactory;
import com.seltatia.api2.SearchApiFactory;
import com.seltatia.api2.UserApi;
import com.seltatia.cache.FeedCache;
import com.seltatia.feed.CommentListFactory;
import com.seltatia.feed.CommentRepositoryFactory;
import com.seltatia.feed.CommentsFeedFactory;
import com.seltatia.feed.FeedFactory;
import com.seltatia.feed.FeedItemStore;
import com.seltatia.feed.FeedModule;
import com.seltatia.feed.FeedPostsRepositoryFactory;
import com.seltatia.feed.FeedRepository;
import com.seltatia.feed.FeedSessionFactory;
import com.seltatia.feed.LikesFactory;
import com.seltatia.feed.PostCache;
import com.seltatia.feed.SuggestedFriendsFactory;
import com.seltatia.feed.ViewStateFactory;
import com.seltatia.feed.comments.CommentListCache;
import com.seltatia.feed.comments.CommentRepository;
import com.seltatia.feed.comments.CommentStore;
import com.seltatia.feed.likes.LikesLoaderFactory;
import com.seltatia.feed.newpost.FeedNewPostModule;
import com.seltatia.feed.newpost.NewPostUploader;
import com.seltatia.feed.newpost.FeedPostServiceFactory;
import com.seltatia.feed.suggestedfriends.SuggestedFriendsRepository;
import com.seltatia.login.InteractorFactory;
import com.seltatia.login.LoginInteractor;
import com.seltatia.login.LoginModule;
import com.seltatia.profile.ProfileModule;
import com.seltatia.profile.ProfilePresenterFactory;
import com.seltatia.profile.ProfileRepository;
import com.seltatia.profile.ProfileRepositoryFactory;
import com.seltatia.profile.ProfileStatsLoader;
import com.seltatia.profile.ProfileStatsLoaderFactory;
import com.seltatia.profile.ProfileStorage;
import com.seltatia.profile.ProfileStorageFactory;
import com.seltatia.profile.ui.ProfileNavigator;
import com.seltatia.auth.SessionManager;
import com.seltatia.auth.SessionManagerModule;
import com.seltatia.auth.SessionManagerModuleFactory;
import com.seltatia.auth.SessionStore;
import com.seltatia.deviceinfo.AppVersionProvider;
import com.seltatia.deviceinfo.DeviceInfo;
import com.seltatia.deviceinfo.DeviceInfoFactory;
import com.seltatia.deviceinfo.DeviceInfoModule;
import com.seltatia.deviceinfo.DeviceInfoModuleVersionFactory;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedFragmentComponentImpl implements FeedComponent {
	private MembersInjector<FeedFragment> feedFragmentInjector;

	private Provider<FeedCache> settingsCache;

	private Provider<com.seltatia.feed.FeedCache> feedRepository;

	private Provider<okhttp3.OkHttpClient> okHttpClient;

	private Provider<com.squareup.moshi.Moshi> picasso;

	private Provider<Resources> resources;

	private Provider<PostApi> requestInterceptor;

	private Provider<Application> application;

	private Provider<ProfileStorage> profileRepository;

	private Provider<UserApi> profilePrefs;

	private Provider<ProfileStatsLoader> profileApi;

	private Provider<ProfileRepository> profileStore;

	private Provider<PostCache> feedApi;

	private Provider<FeedRepository> feedStore;

	private Provider<com.bumptech.glide.RequestManager> requestManager;

	private Provider<LocationHelper> imageLoader;

	/**
	 * Backed by AppComponent.uploadHttpClient(). It is used only for the upload API, while every
	 * other API here uses okHttpClient.
	 */
	private Provider<okhttp3.OkHttpClient> okHttpClient2;

	/**
	 * Built by LikeApiFactory but typed as PostUploadApi. It takes the upload client instead of
	 * the regular one.
	 */
	private Provider<PostUploadApi> postUploadApi;

	private Provider<NewPostUploader> newPostUploader;

	private Provider<FeedItemStore> feedCache;

	private Provider<LikesLoaderFactory> likesRepository;

	private Provider<ProfileNavigator> profileViewModel;

	private Provider<AppVersionProvider> analyticsTracker;

	private Provider<DeviceInfo> analyticsSender;

	private Provider<FeedDetailItemFactory> feedDataHolder;

	/**
	 * Holds the AppComponent's SessionStore. The session manager reads from it.
	 */
	private Provider<SessionStore> sessionStore;

	private Provider<SessionManager> sessionManager;

	private Provider<AuthApi> authApi;

	private Provider<LoginInteractor> loginInteractor;

	private Provider<SuggestedFriendsRepository> suggestedFriendsRepository;

	private Provider<PreferenceStore> preferenceStore;

	private Provider<CommentApi> commentApi;

	private Provider<CommentListCache> commentsRepository;

	private Provider<CommentStore> commentsApi;

	private Provider<CommentRepository> commentsService;

	/**
	 * Reached only from build(), after the modules exist and appComponent has been checked. The
	 * assert runs only with assertions enabled.
	 */
	private FeedFragmentComponentImpl(
			FeedFragmentComponentBuilder builder) {
		assert builder != null;
		initialize(builder);
	}

	/**
	 * A fresh builder has no appComponent, so appComponent(...) is required before build().
	 */
	public static FeedFragmentComponentBuilder newBuilder() {
		return new FeedFragmentComponentBuilder();
	}

	/**
	 * Assignment order matters here. Each factory receives the current value of the provider
	 * fields it names, so every provider is assigned above its first use. The fragment injector
	 * comes last because it takes nine of them.
	 */
	private void initialize(final FeedFragmentComponentBuilder builder) {
		this.settingsCache = new Provider<FeedCache>() {
			// Captures appComponent once, so later changes to the builder do not affect this
			// component. Each get() queries AppComponent and throws NullPointerException with this
			// message on a null result. Every AppComponent-backed provider in this method follows
			// the same pattern.
			private final AppComponent appComponent = builder.appComponent;

			@Override
			public FeedCache get() {
				return Preconditions.checkNotNull(appComponent.feedCache(),
						"Cannot return null from a non-@Nullable component method");
			}
		};
		// Depends only on settingsCache, which is assigned just above.
		this.feedRepository = FeedSessionFactory.create(builder.feedModule,
				settingsCache);
		this.okHttpClient = new Provider<okhttp3.OkHttpClient>() {
			private final AppComponent appComponent = builder.appComponent;

			@Override
			public okhttp3.OkHttpClient get() {
				return Preconditions.checkNotNull(appComponent.httpClient(),
						"Cannot return null from a non-@Nullable component method");
			}
		};
		this.picasso = new Provider<com.squareup.moshi.Moshi>() {
			private final AppComponent appComponent = builder.appComponent;

			@Override
			public com.squareup.moshi.Moshi get() {
				return Preconditions.checkNotNull(appComponent.picasso(),
						"Cannot return null from a non-@Nullable component method");
			}
		};
		this.resources = new Provider<Resources>() {
			private final AppComponent appComponent = builder.appComponent;

			@Override
			public Resources get() {
				return Preconditions.checkNotNull(appComponent.resources(),
						"Cannot return null from a non-@Nullable component method");
			}
		};
		// The regular client, Moshi and resources are shared by the search, profile and comment
		// API factories below.
		this.requestInterceptor = FeedApiFactory.create(builder.apiModule,
				okHttpClient, picasso, resources);
		this.application = new Provider<Application>() {
			private final AppComponent appComponent = builder.appComponent;

			@Override
			public Application get() {
				return Preconditions.checkNotNull(appComponent.application(),
						"Cannot return null from a non-@Nullable component method");
			}
		};
		this.profileRepository = ProfileStorageFactory.create(
				builder.profileModule, application, settingsCache);
		this.profilePrefs = SearchApiFactory.create(builder.apiModule,
				okHttpClient, picasso, resources);
		this.profileApi = ProfileStatsLoaderFactory.create(
				builder.profileModule, settingsCache, profilePrefs);
		// Requires profileRepository, profilePrefs and profileApi, which are assigned in the three
		// steps above. The feed, login and adapter providers all depend on it.
		this.profileStore = ProfileRepositoryFactory.create(
				builder.profileModule, profileRepository, profilePrefs,
				profileApi);
		this.feedApi = FeedPostsRepositoryFactory.create(builder.feedModule,
				settingsCache);
		// Assigned after its four inputs. Comments, the adapter and the fragment injector all take
		// it.
		this.feedStore = FeedFactory.create(builder.feedModule, feedRepository,
				requestInterceptor, profileStore, feedApi);
		this.requestManager = new Provider<com.bumptech.glide.RequestManager>() {
			private final AppComponent appComponent = builder.appComponent;

			@Override
			public com.bumptech.glide.RequestManager get() {
				return Preconditions.checkNotNull(appComponent.requestManager(),
						"Cannot return null from a non-@Nullable component method");
			}
		};
		this.imageLoader = LocationModuleFactory.create(builder.locationModule,
				application);
		// A second OkHttpClient provider, read from uploadHttpClient() instead of httpClient().
		this.okHttpClient2 = new Provider<okhttp3.OkHttpClient>() {
			private final AppComponent appComponent = builder.appComponent;

			@Override
			public okhttp3.OkHttpClient get() {
				return Preconditions.checkNotNull(appComponent.uploadHttpClient(),
						"Cannot return null from a non-@Nullable component method");
			}
		};
		// Uses the upload client together with the same Moshi and resources providers.
		this.postUploadApi = LikeApiFactory.create(builder.apiModule,
				okHttpClient2, picasso, resources);
		// Needs settingsCache, postUploadApi and imageLoader, so it must come after all three.
		// imageLoader is assigned a few lines above for that reason.
		this.newPostUploader = FeedPostServiceFactory.create(
				builder.feedNewPostModule, settingsCache, postUploadApi,
				imageLoader);
		this.feedCache = ViewStateFactory.create(builder.feedModule);
		this.likesRepository = LikesFactory.create(builder.feedModule,
				requestInterceptor, imageLoader, feedApi);
		this.profileViewModel = ProfilePresenterFactory.create(
				builder.profileModule, profileStore);
		this.analyticsTracker = DeviceInfoModuleVersionFactory.create(builder.deviceInfoModule);
		this.analyticsSender = DeviceInfoFactory.create(builder.deviceInfoModule, application, analyticsTracker);
		// Gets the same nine inputs as in the activity component, so every one of them must
		// already be assigned.
		this.feedDataHolder = FeedAdapterFactory.create(
				builder.feedModule2, requestManager, feedStore, feedCache,
				likesRepository, profileStore, profileViewModel, feedApi, analyticsSender);
		this.sessionStore = new Provider<SessionStore>() {
			private final AppComponent appComponent = builder.appComponent;

			@Override
			public SessionStore get() {
				return Preconditions.checkNotNull(appComponent.sessionStore(),
						"Cannot return null from a non-@Nullable component method");
			}
		};
		// Built from its own module and the AppComponent's SessionStore.
		this.sessionManager = SessionManagerModuleFactory.create(
				builder.sessionManagerModule, sessionStore);
		// Holds an AuthApi built with the regular client, not the upload one.
		this.authApi = ProfileApiFactory.create(builder.apiModule, okHttpClient,
				picasso, resources);
		// Joins the session manager, the auth API and the profile repository. The fragment
		// injector takes it for login handling.
		this.loginInteractor = InteractorFactory.create(
				builder.loginModule, sessionManager, authApi, profileStore);
		this.suggestedFriendsRepository = SuggestedFriendsFactory
				.create(builder.feedModule, requestInterceptor);
		this.preferenceStore = new Provider<PreferenceStore>() {
			private final AppComponent appComponent = builder.appComponent;

			@Override
			public PreferenceStore get() {
				return Preconditions.checkNotNull(appComponent.preferenceStore(),
						"Cannot return null from a non-@Nullable component method");
			}
		};
		this.commentApi = CommentApiFactory.create(builder.apiModule,
				okHttpClient, picasso, resources);
		this.commentsRepository = CommentListFactory.create(
				builder.feedModule, settingsCache);
		this.commentsApi = CommentRepositoryFactory.create(builder.feedModule,
				settingsCache);
		// Combines the comment API, both comment caches, the post cache and the feed repository,
		// the same inputs as in the activity component.
		this.commentsService = CommentsFeedFactory.create(builder.feedModule,
				commentApi, commentsRepository, commentsApi, feedApi,
				feedStore);
		// Receives the feed repository, the Glide manager, the location helper, the uploader, the
		// adapter factory, the login interactor, suggested friends, the preference store and the
		// comments repository.
		this.feedFragmentInjector = FeedFragment_MembersInjector.create(
				feedStore, requestManager, imageLoader, newPostUploader,
				feedDataHolder, loginInteractor,
				suggestedFriendsRepository, preferenceStore, commentsService);
	}

	@Override
	public void inject(FeedFragment feedFragment) {
		// Each call reads every provider again through the injector, so injecting a second
		// fragment gets whatever the providers return at that time.
		feedFragmentInjector.injectMembers(feedFragment);
	}

	/**
	 * Collects AppComponent and nine modules. Only appComponent has a setter that stores its
	 * value.
	 */
	public static final class FeedFragmentComponentBuilder {
		private FeedModule feedModule;

		private ApiModule2 apiModule;

		private ProfileModule profileModule;

		private LocationModule locationModule;

		private FeedNewPostModule feedNewPostModule;

		private DeviceInfoModule deviceInfoModule;

		private com.seltatia.feed.ui.FeedModule2 feedModule2;

		private SessionManagerModule sessionManagerModule;

		private LoginModule loginModule;

		private com.seltatia.AppComponent appComponent;

		private FeedFragmentComponentBuilder() {}

		/**
		 * Creates each module that is still unset, then requires appComponent. A missing
		 * appComponent throws IllegalStateException naming AppComponent.
		 */
		public FeedComponent build() {
			if (feedModule == null) {
				this.feedModule = new FeedModule();
			}
			if (apiModule == null) {
				this.apiModule = new ApiModule2();
			}
			if (profileModule == null) {
				this.profileModule = new ProfileModule();
			}
			if (locationModule == null) {
				this.locationModule = new LocationModule();
			}
			if (feedNewPostModule == null) {
				this.feedNewPostModule = new FeedNewPostModule();
			}
			if (deviceInfoModule == null) {
				this.deviceInfoModule = new DeviceInfoModule();
			}
			if (feedModule2 == null) {
				this.feedModule2 = new FeedModule2();
			}
			if (sessionManagerModule == null) {
				this.sessionManagerModule = new SessionManagerModule();
			}
			if (loginModule == null) {
				this.loginModule = new LoginModule();
			}
			if (appComponent == null) {
				throw new IllegalStateException(com.seltatia.AppComponent.class
						.getCanonicalName() + " must be set");
			}
			return new FeedFragmentComponentImpl(this);
		}

		@Deprecated
		public FeedFragmentComponentBuilder feedFragmentModule(com.seltatia.feed.ui.FeedModule feedFragmentModule) {
			Preconditions.checkNotNull(feedFragmentModule);
			return this;
		}

		public FeedFragmentComponentBuilder appComponent(AppComponent appComponent) {
			// Rejects null right away with NullPointerException. A repeated call replaces the
			// stored value.
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}
	}
}
