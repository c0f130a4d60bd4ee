/*
 * Builds the dependency graph for the feed, comments, followers, likes and like map activities,
 * and injects those activities on request. A builder collects the application-wide AppComponent
 * and creates default modules. The constructor then wires a chain of Provider fields: AppComponent
 * accessors feed the network, storage and profile providers, and those feed the repositories, the
 * adapters and one members injector per activity. Each inject method passes the activity to its
 * injector, which calls get() on its providers at that moment. This class puts no caching around
 * the providers, so whether repeated injections share objects depends on the factories.
 */
package com.seltatia.feed.ui;

import android.app.Application;
import android.content.res.Resources;

import com.seltatia.AppComponent;
import com.seltatia.location.LocationHelper;
import com.seltatia.location.LocationModule;
import com.seltatia.location.LocationModuleFactory;
import com.seltatia.api2.ApiModule2;
import com.seltatia.api2.CommentApi;
import com.seltatia.api2.CommentApiFactory;
import com.seltatia.api2.FeedApiFactory;
import com.seltatia.api2.FollowApi;
import com.seltatia.api2.PostApi;
import com.seltatia.api2.ReportApiFactory;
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
import com.seltatia.feed.FollowersFeedFactory;
import com.seltatia.feed.FollowersUpdateServiceFactory;
import com.seltatia.feed.LikeMapFactory;
import com.seltatia.feed.LikesFactory;
import com.seltatia.feed.PostCache;
import com.seltatia.feed.SuggestedFriendsFactory;
import com.seltatia.feed.ViewStateFactory;
import com.seltatia.feed.comments.CommentListCache;
import com.seltatia.feed.comments.CommentRepository;
import com.seltatia.feed.comments.CommentStore;
import com.seltatia.feed.comments.ui.FeedItemCommentsActivity;
import com.seltatia.feed.comments.ui.FeedItemCommentsMembersInjector;
import com.seltatia.feed.followers.FollowRepository;
import com.seltatia.feed.followers.FollowStateCache;
import com.seltatia.feed.followers.FollowersActivity;
import com.seltatia.feed.followers.FollowersActivity_MembersInjector;
import com.seltatia.feed.followers.FollowingActivity;
import com.seltatia.feed.followers.FollowingActivity_MembersInjector;
import com.seltatia.feed.likemap.LikeLocationService;
import com.seltatia.feed.likemap.PostLikesMapActivity;
import com.seltatia.feed.likemap.PostLikesMapActivity_MembersInjector;
import com.seltatia.feed.likes.LikesLoaderFactory;
import com.seltatia.feed.likes.PostLikesActivity;
import com.seltatia.feed.likes.PostLikesActivity_MembersInjector;
import com.seltatia.feed.suggestedfriends.SuggestedFriendsRepository;
import com.seltatia.profile.ProfileModule;
import com.seltatia.profile.ProfilePresenterFactory;
import com.seltatia.profile.ProfileRepository;
import com.seltatia.profile.ProfileRepositoryFactory;
import com.seltatia.profile.ProfileStatsLoader;
import com.seltatia.profile.ProfileStatsLoaderFactory;
import com.seltatia.profile.ProfileStorage;
import com.seltatia.profile.ProfileStorageFactory;
import com.seltatia.profile.ui.ProfileNavigator;
import com.seltatia.deviceinfo.AppVersionProvider;
import com.seltatia.deviceinfo.DeviceInfo;
import com.seltatia.deviceinfo.DeviceInfoFactory;
import com.seltatia.deviceinfo.DeviceInfoModule;
import com.seltatia.deviceinfo.DeviceInfoModuleVersionFactory;
import com.seltatia.widgets.actionview.ActionItemFactory;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedActivityComponentImpl implements FeedActivityComponent {
	private MembersInjector<FeedBaseDetailsActivity> feedBaseDetailsInjector;

	private MembersInjector<FeedBaseGalleryActivity> feedBaseGalleryInjector;

	private MembersInjector<FeedDiscoverDetailsActivity> feedDiscoverDetailsInjector;

	private MembersInjector<FeedStyleGalleryActivity> feedStyleGalleryInjector;

	private MembersInjector<FeedStyleDetailsActivity> feedStyleDetailsInjector;

	private MembersInjector<FeedItemCommentsActivity> feedItemCommentsInjector;

	private MembersInjector<FollowingActivity> followingInjector;

	private MembersInjector<FollowersActivity> followersInjector;

	private MembersInjector<PostLikesMapActivity> postLikesMapInjector;

	private MembersInjector<FeedUsersActivity> feedUsersInjector;

	private MembersInjector<PostLikesActivity> postLikesInjector;

	/**
	 * Supplies the FeedCache from the com.seltatia.cache package. The feedRepository field below
	 * holds a different type, com.seltatia.feed.FeedCache.
	 */
	private Provider<FeedCache> settingsCache;

	private Provider<com.seltatia.feed.FeedCache> feedRepository;

	private Provider<okhttp3.OkHttpClient> okHttpClient;

	/**
	 * Holds a Moshi provider backed by AppComponent.picasso(). It goes to every API factory
	 * together with the HTTP client and resources.
	 */
	private Provider<com.squareup.moshi.Moshi> picasso;

	private Provider<Resources> resources;

	/**
	 * Holds the PostApi built by FeedApiFactory. The feed repository, likes, suggested friends and
	 * like map providers all read from it.
	 */
	private Provider<PostApi> requestInterceptor;

	private Provider<Application> application;

	private Provider<ProfileStorage> profileRepository;

	private Provider<UserApi> profilePrefs;

	private Provider<ProfileStatsLoader> profileApi;

	/**
	 * Holds the ProfileRepository built from profileRepository (a ProfileStorage), profilePrefs (a
	 * UserApi) and profileApi (a ProfileStatsLoader). Most injectors here take it.
	 */
	private Provider<ProfileRepository> profileStore;

	private Provider<PostCache> feedApi;

	private Provider<FeedRepository> feedStore;

	private Provider<LocationHelper> imageLoader;

	private Provider<com.bumptech.glide.RequestManager> requestManager;

	private Provider<FeedItemStore> feedCache;

	private Provider<LikesLoaderFactory> likesRepository;

	private Provider<ProfileNavigator> profileViewModel;

	private Provider<AppVersionProvider> analyticsTracker;

	private Provider<DeviceInfo> analyticsSender;

	/**
	 * Holds the FeedDetailItemFactory made by FeedAdapterFactory. The three details injectors all
	 * take it.
	 */
	private Provider<FeedDetailItemFactory> feedDataHolder;

	/**
	 * Holds the CommentApi, not a session object. It is the first input of commentsService.
	 */
	private Provider<CommentApi> sessionStore;

	private Provider<CommentListCache> commentsRepository;

	private Provider<CommentStore> commentsApi;

	private Provider<CommentRepository> commentsService;

	private Provider<com.seltatia.feed.comments.ui.CommentAdapterFactory> commentsPresenter;

	private Provider<ActionItemFactory> actionViewHelper;

	private Provider<LikeLocationService> likeMapRepository;

	private Provider<FollowApi> likeStore;

	private Provider<FollowStateCache> followersRepository;

	private Provider<FollowRepository> followersApi;

	private Provider<SuggestedFriendsRepository> suggestedFriendsService;

	/**
	 * Reached only through the builder's build(), which has already created every module and
	 * checked appComponent. The assert runs only when Java assertions are enabled.
	 */
	private FeedActivityComponentImpl(FeedActivityComponentBuilder builder) {
		assert builder != null;
		initialize(builder);
	}

	/**
	 * The returned builder has no appComponent yet, so appComponent(...) must be called before
	 * build() or build() throws.
	 */
	public static FeedActivityComponentBuilder newBuilder() {
		return new FeedActivityComponentBuilder();
	}

	/**
	 * Assignment order matters here. Each factory call receives the current value of the fields it
	 * names, so a provider must be assigned above every line that passes it on. For example,
	 * moving the feedStore line above profileStore would hand FeedFactory a null provider.
	 */
	private void initialize(final FeedActivityComponentBuilder builder) {
		this.settingsCache = new Provider<FeedCache>() {
			// Copies appComponent once, when the component is built, so calling appComponent(...)
			// on the builder afterwards leaves this provider unchanged. Every get() asks
			// AppComponent again and throws NullPointerException with the message below if the
			// result is null. The other AppComponent-backed providers in this method work the same
			// way.
			private final AppComponent appComponent = builder.appComponent;

			@Override
			public FeedCache get() {
				return Preconditions.checkNotNull(appComponent.feedCache(),
						"Cannot return null from a non-@Nullable component method");
			}
		};
		// Needs only settingsCache, which is why settingsCache is assigned first.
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
		// The same four inputs (the API module, the HTTP client, Moshi and resources) are reused
		// below by the search, comment and report API factories.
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
		// Depends on application, which is assigned just above, and on settingsCache.
		this.profileRepository = ProfileStorageFactory.create(
				builder.profileModule, application, settingsCache);
		this.profilePrefs = SearchApiFactory.create(builder.apiModule,
				okHttpClient, picasso, resources);
		this.profileApi = ProfileStatsLoaderFactory.create(
				builder.profileModule, settingsCache, profilePrefs);
		// Assigned only after its three inputs. Later, feedStore, profileViewModel, the comments
		// providers and the follower providers all take it.
		this.profileStore = ProfileRepositoryFactory.create(
				builder.profileModule, profileRepository, profilePrefs,
				profileApi);
		this.feedApi = FeedPostsRepositoryFactory.create(builder.feedModule,
				settingsCache);
		// Joins the session cache, the post API, the profile repository and the post cache into
		// the feed repository that every feed injector uses.
		this.feedStore = FeedFactory.create(builder.feedModule, feedRepository,
				requestInterceptor, profileStore, feedApi);
		this.imageLoader = LocationModuleFactory.create(builder.locationModule,
				application);
		this.requestManager = new Provider<com.bumptech.glide.RequestManager>() {
			private final AppComponent appComponent = builder.appComponent;

			@Override
			public com.bumptech.glide.RequestManager get() {
				return Preconditions.checkNotNull(appComponent.requestManager(),
						"Cannot return null from a non-@Nullable component method");
			}
		};
		// Takes only the module and no other provider, so its position just needs to be above the
		// likes and adapter lines that use it.
		this.feedCache = ViewStateFactory.create(builder.feedModule);
		this.likesRepository = LikesFactory.create(builder.feedModule,
				requestInterceptor, imageLoader, feedApi);
		this.profileViewModel = ProfilePresenterFactory.create(
				builder.profileModule, profileStore);
		this.analyticsTracker = DeviceInfoModuleVersionFactory.create(builder.deviceInfoModule);
		// Device info is built from application and the app version provider on the line above.
		this.analyticsSender = DeviceInfoFactory.create(builder.deviceInfoModule, application, analyticsTracker);
    // Takes feedModule2 and eight providers, so it must follow all of them.
    this.feedDataHolder = FeedAdapterFactory.create(
				builder.feedModule2, requestManager, feedStore, feedCache,
				likesRepository, profileStore, profileViewModel, feedApi, analyticsSender);
		// The details injector and the discover and style details injectors below share the same
		// five providers. The gallery injectors share three: feedStore, requestManager and
		// imageLoader.
		this.feedBaseDetailsInjector = FeedBaseDetailsMembersInjector.create(
				feedStore, imageLoader, feedDataHolder, requestManager, analyticsSender);
		this.feedBaseGalleryInjector = FeedBaseGalleryMembersInjector.create(
				feedStore, requestManager, imageLoader);
		this.feedDiscoverDetailsInjector = FeedDiscoverDetailsActivity_MembersInjector
				.create(feedStore, imageLoader, feedDataHolder, requestManager,
						analyticsSender);
		this.feedStyleGalleryInjector = FeedStyleGalleryActivityInjector
				.create(feedStore, requestManager, imageLoader);
		this.feedStyleDetailsInjector = FeedStyleDetailsActivityInjector.create(
				feedStore, imageLoader, feedDataHolder, requestManager,
				analyticsSender);
		this.sessionStore = CommentApiFactory.create(builder.apiModule,
				okHttpClient, picasso, resources);
		this.commentsRepository = CommentListFactory.create(
				builder.feedModule, settingsCache);
		this.commentsApi = CommentRepositoryFactory.create(builder.feedModule,
				settingsCache);
		// Joins the comment API, both comment caches, the post cache and the feed repository. Both
		// the comments presenter and the comments activity injector read from it.
		this.commentsService = CommentsFeedFactory.create(builder.feedModule,
				sessionStore, commentsRepository, commentsApi, feedApi,
				feedStore);
		this.commentsPresenter = CommentsViewFactory.create(
				builder.feedModule2, requestManager, profileViewModel,
				profileStore, commentsService);
		this.actionViewHelper = ActionViewFactory
				.create(builder.feedModule2);
		// Uses seven providers. Among them, profileViewModel and profileStore are also used by the
		// follower-related injectors.
		this.feedItemCommentsInjector = FeedItemCommentsMembersInjector.create(
				profileStore, commentsService, commentsPresenter,
				actionViewHelper, feedApi, requestManager, profileViewModel);
		// Holds a FollowApi built from the same HTTP client, Moshi and resources as the other
		// APIs.
		this.likeStore = ReportApiFactory.create(builder.apiModule, okHttpClient,
				picasso, resources);
		this.followersRepository = FollowersUpdateServiceFactory.create(
				builder.feedModule, settingsCache);
		// Combines the follow API, the profile repository and the follow state cache. The
		// following, followers, users and likes injectors all take it.
		this.followersApi = FollowersFeedFactory.create(builder.feedModule,
				likeStore, profileStore, followersRepository);
		this.suggestedFriendsService = SuggestedFriendsFactory.create(
				builder.feedModule, requestInterceptor);
		// Takes followersApi, followersRepository, requestManager, profileViewModel and
		// profileStore. Suggested friends is the one extra input that only this injector receives.
		this.followingInjector = FollowingActivity_MembersInjector.create(
				followersApi, followersRepository, requestManager,
				profileViewModel, profileStore, suggestedFriendsService);
		this.followersInjector = FollowersActivity_MembersInjector.create(
				profileStore, followersApi, followersRepository, requestManager,
				profileViewModel);
		this.likeMapRepository = LikeMapFactory.create(
				builder.feedModule, requestInterceptor);
		// Needs only likeMapRepository, which is built from requestInterceptor.
		this.postLikesMapInjector = PostLikesMapActivity_MembersInjector.create(
				likeMapRepository);
		this.feedUsersInjector = FeedUsersActivityInjector.create(profileStore,
				followersApi, followersRepository, requestManager, profileViewModel);
		// Takes the same five providers as the followers injector, plus likesRepository.
		this.postLikesInjector = PostLikesActivity_MembersInjector.create(
				profileStore, followersApi, followersRepository, requestManager,
				profileViewModel, likesRepository);
	}

	@Override
	public void injectFeedBaseDetailsActivity(FeedBaseDetailsActivity activity) {
		// FeedBaseDetailsMembersInjector rejects a null activity with NullPointerException before
		// reading any provider.
		feedBaseDetailsInjector.injectMembers(activity);
	}

	@Override
	public void injectFeedBaseGalleryActivity(FeedBaseGalleryActivity activity) {
		feedBaseGalleryInjector.injectMembers(activity);
	}

	@Override
	public void injectFeedItemCommentsActivity(FeedItemCommentsActivity activity) {
		feedItemCommentsInjector.injectMembers(activity);
	}

	@Override
	public void injectFollowingActivity(FollowingActivity activity) {
		followingInjector.injectMembers(activity);
	}

	@Override
	public void injectFollowersActivity(FollowersActivity activity) {
		followersInjector.injectMembers(activity);
	}

	@Override
	public void injectPostLikesMapActivity(PostLikesMapActivity activity) {
		postLikesMapInjector.injectMembers(activity);
	}

	@Override
	public void injectFeedUsersActivity(FeedUsersActivity activity) {
		feedUsersInjector.injectMembers(activity);
	}

	@Override
	public void injectPostLikesActivity(PostLikesActivity activity) {
		postLikesInjector.injectMembers(activity);
	}

	/**
	 * Collects the inputs for the component. In this builder only appComponent can be supplied
	 * from outside, and build() creates the modules.
	 */
	public static final class FeedActivityComponentBuilder {
		private FeedModule feedModule;

		private ApiModule2 apiModule;

		private ProfileModule profileModule;

		private LocationModule locationModule;

		private DeviceInfoModule deviceInfoModule;

		private com.seltatia.feed.ui.FeedModule2 feedModule2;

		private com.seltatia.AppComponent appComponent;

		private FeedActivityComponentBuilder() {}

		/**
		 * Creates each module that is still unset, because initialize passes them to the factories
		 * and a null module would reach them.
		 */
		public FeedActivityComponent build() {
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
			if (deviceInfoModule == null) {
				this.deviceInfoModule = new DeviceInfoModule();
			}
			if (feedModule2 == null) {
				this.feedModule2 = new FeedModule2();
			}
			// A missing appComponent is the only failing case. The message is the AppComponent
			// canonical name followed by " must be set".
			if (appComponent == null) {
				throw new IllegalStateException(com.seltatia.AppComponent.class
						.getCanonicalName() + " must be set");
			}
			// Passes the builder itself, so the constructor reads the modules and appComponent
			// once, during initialize.
			return new FeedActivityComponentImpl(this);
		}

		public FeedActivityComponentBuilder appComponent(AppComponent appComponent) {
			// Rejects null right away with NullPointerException instead of waiting for build(). A
			// second call replaces the earlier value, and returning this allows chaining.
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}
	}
}
