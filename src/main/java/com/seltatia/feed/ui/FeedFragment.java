/*
 * Shows the home feed screen. For a signed-in user it fetches the discover page, the followed
 * posts and suggested friends in parallel on the io scheduler, zips them into one FeedData and
 * rebuilds every list row on the main thread. A user who is not signed in sees an intro view whose
 * action asks for location permission and then opens login. Injection and view binding happen in
 * onCreateView, subscriptions start in onViewCreated, and all of them are torn down in
 * onDestroyView. While a post is uploading, a placeholder row follows the upload states until the
 * published post replaces it.
 */
package com.seltatia.feed.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.RequestManager;
import com.ngha.saman.R;
import com.seltatia.NotificationSettings;
import com.seltatia.PrismaApplication;
import com.seltatia.analytics.social.FeedShown;
import com.seltatia.analytics.social.LocationGranted;
import com.seltatia.location.LocationHelper;
import com.seltatia.permissions.PermissionRequester;
import com.seltatia.permissions.PermissionResult;
import com.seltatia.api.PreferenceStore;
import com.seltatia.feed.FeedItem;
import com.seltatia.feed.FeedPage;
import com.seltatia.feed.FeedRepository;
import com.seltatia.feed.FeedUser;
import com.seltatia.feed.comments.CommentRepository;
import com.seltatia.feed.discover.FeedDiscoverActivity;
import com.seltatia.feed.newpost.NewPostUploader;
import com.seltatia.feed.newpost.UploadState;
import com.seltatia.feed.suggestedfriends.SuggestedFriendsRepository;
import com.seltatia.login.LoginInteractor;
import com.seltatia.login.ui.LoginActivity;
import com.seltatia.rx.ResultCallback;
import com.seltatia.rx.SubscriptionManager;
import com.seltatia.ui.home.VisibilityAwareFragment;
import com.seltatia.widgets.recyclerview.AdapterItem;
import com.seltatia.widgets.recyclerview.FeedController;
import com.seltatia.widgets.snackbar.RetrySnackbarPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

public class FeedFragment extends VisibilityAwareFragment {

    @Inject
    FeedRepository feedService;

    @Inject
    RequestManager imageLoader;

    @Inject
    LocationHelper locationHelper;

    @Inject
    NewPostUploader newPostManager;

    @Inject
    FeedDetailItemFactory feedItemFactory;

    @Inject
    LoginInteractor session;

    @Inject
    SuggestedFriendsRepository suggestedFriendsManager;

    @Inject
    PreferenceStore preferences;

    @Inject
    CommentRepository commentsManager;

    @BindView(R.id.feed_list)
    RecyclerView feedList;

    @BindView(R.id.feed_intro_view)
    View feedIntroView;

    @BindView(R.id.feed_scroll_to_top_button)
    View scrollToTopButton;

    @BindView(R.id.feed_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.feed_root_view)
    FrameLayout rootView;

    private Unbinder unbinder;
    /**
     * Holds the feed rows. showFeed clears and refills it on each full load, and loadMorePosts
     * appends to it.
     */
    private FeedController feedAdapter;
    private PermissionRequester permissionHelper;
    private SubscriptionManager feedSubscriptions;
    private SubscriptionManager newPostSubscriptions;
    private RetrySnackbarPresenter snackbarHelper;
    private NotificationSettings appState;
    /**
     * Holds the FeedIntroView built in initIntro. It is unregistered together with feedAdapter in
     * onDestroyView.
     */
    private FeedController introHelper;
    /**
     * Guards loadFeed so that only one full feed load runs at a time. It is set in loadFeed and
     * cleared in that load's onCompleted, or when onDestroyView cancels it.
     */
    private boolean loading;
    /**
     * Caches the first suggested-friends list loaded by this fragment instance. It outlives the
     * view, so a rebuilt view reuses it instead of calling suggestedFriendsManager again.
     */
    private List<FeedUser> suggestedFriends;

    /**
     * Given to each upload placeholder row. When it runs after the upload has completed, it drops
     * the upload-state subscription and reloads the feed without refresh. The reload is skipped if
     * another load is still running.
     */
    private Action0 newPostsLoadedAction = new Action0() {
        @Override
        public void call() {
            if (newPostManager.isUploadCompleted()) {
                newPostSubscriptions.clear();
                loadFeed(false);
            }
        }
    };

    /**
     * Lets a failed upload row start the upload again. New states then arrive through the
     * subscription made in showFeed.
     */
    private Action0 newPostClickAction = new Action0() {
        @Override
        public void call() {
            newPostManager.retry();
        }
    };

    /**
     * Shared by the six-image grid and the "see more" row, so both open the same discover screen.
     */
    private Action0 discoverClickAction = new Action0() {
        @Override
        public void call() {
            openDiscover();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        timber.log.Timber.d("onCreateView");
        View view = inflater.inflate(R.layout.feed_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Must follow ButterKnife.bind. The module is built with this fragment, and injected
        // fields stay null until this call returns.
        FeedFragmentComponentImpl.newBuilder().appComponent(PrismaApplication.getAppComponent(getActivity())).feedFragmentModule(new FeedModule(this)).build().inject(this);
        permissionHelper = PermissionRequester.forFragment(this);

        // The action registered here calls loadMorePosts, so each time FeedController fires it,
        // the next page of followed posts is appended.
        feedAdapter = new FeedController(getActivity(), feedList);
        feedAdapter.setScrollToTopAction(new Action0() {
            @Override
            public void call() {
                loadMorePosts();
            }
        });
        feedAdapter.setScrollButton(scrollToTopButton);
        snackbarHelper = new RetrySnackbarPresenter(getContext(), rootView);
        appState = PrismaApplication.getNotificationSettings(getContext());
        // Must come after binding and after permissionHelper is created, because the intro's
        // action uses feedIntroView and permissionHelper.
        initIntro();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        timber.log.Timber.d("onViewCreated");
        // Pull-to-refresh forces a refreshed load. The spinner is stopped in that load's
        // onCompleted, or by the load already running if this call returns early.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFeed(true);
            }
        });
        // Both managers are created here and cleared in onDestroyView. newPostSubscriptions is
        // also cleared when an upload finishes.
        feedSubscriptions = SubscriptionManager.create();
        newPostSubscriptions = SubscriptionManager.create();
        // Every value emitted by the notification settings starts a refreshed load while the
        // session is authorized. The Boolean value itself is not read.
        feedSubscriptions.subscribe(appState.observe(), new Action1<Boolean>() {
            @Override
            public void call(Boolean o) {
                onAuthChanged(o);
            }

            public void onAuthChanged(Boolean aBoolean) {
                if (session.isAuthorized()) {
                    loadFeed(true);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        timber.log.Timber.d("onResume");
        // Runs on every resume. A signed-in user gets the permission analytics event, a
        // non-refresh load that rebuilds the list, and a hidden intro view; anyone else sees the
        // intro view.
        if (session.isAuthorized()) {
            new LocationGranted().onPermissionResult(permissionHelper);
            loadFeed(false);
            feedIntroView.setVisibility(View.GONE);
        } else {
            feedIntroView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onVisible() {
        if (session.isAuthorized()) {
            new FeedShown().track();
        }
    }

    @Override
    public void onDestroyView() {
        timber.log.Timber.d("onDestroyView");
        // Listeners are unregistered and both subscription managers cleared before unbind, so no
        // callback touches a nulled view. Resetting loading lets the next view start a load.
        feedAdapter.unregister();
        introHelper.unregister();
        feedSubscriptions.clear();
        newPostSubscriptions.clear();
        loading = false;
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so that the callback set in checkLocationPermission receives the user's
        // answer.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The refresh flag goes to both repository calls and to the retry action, so a retry repeats
     * the same kind of load. The progress row is shown before subscribing and hidden in
     * onCompleted.
     */
    private void loadFeed(final boolean refresh) {
        if (loading) {
            timber.log.Timber.d("returning, loading in progress");
            return;
        }
        loading = true;
        timber.log.Timber.d("try load trending posts refresh[%s]", refresh);
        feedAdapter.showProgress();
        // Moved to the main thread because every callback below changes views.
        Observable<FeedData> o = loadFeedData(refresh).observeOn(AndroidSchedulers.mainThread());
        feedSubscriptions.subscribeWithCallback(o, new ResultCallback<FeedData>() {
            @Override
            public void onNext(FeedData data) {
                showFeed(data);
            }

            @Override
            public void onError(Throwable e) {
                snackbarHelper.showRetry(new Action0() {
                    @Override
                    public void call() {
                        loadFeed(refresh);
                    }
                });
                timber.log.Timber.e(e, "failed to load feed");
            }

            @Override
            public void onCompleted() {
                swipeRefreshLayout.setRefreshing(false);
                feedAdapter.hideProgress();
                loading = false;
            }
        });
    }

    /**
     * Each source subscribes on its own io worker, so the three requests run concurrently. zip
     * pairs the n-th emission of each source, so it emits as many FeedData values as the source
     * with the fewest emissions, and an error from any source ends the whole zip. Only the items
     * of the discover page are kept.
     */
    private Observable<FeedData> loadFeedData(boolean refresh) {
        Observable<FeedPage> featured = feedService.discoverPosts(refresh).subscribeOn(Schedulers.io());
        Observable<List<FeedItem>> following = feedService.followingItems(refresh).subscribeOn(Schedulers.io());
        Observable<List<FeedUser>> suggestedFriends = suggestedFriendsObservable().subscribeOn(Schedulers.io());

        return Observable.zip(featured, following, suggestedFriends, new Func3<FeedPage, List<FeedItem>, List<FeedUser>, FeedData>() {
            @Override
            public FeedData call(FeedPage featured, List<FeedItem> following, List<FeedUser> suggestedFriends) {
                return new FeedData(featured.getItems(), following, suggestedFriends);
            }
        });
    }

    /**
     * Chooses among three sources. Once the dismiss flag is stored it yields an empty list, then
     * the cached list if one exists, and otherwise the first page from suggestedFriendsManager.
     */
    private Observable<List<FeedUser>> suggestedFriendsObservable() {
        // Only the presence of the key is checked, not its stored value. It is written in showFeed
        // when the user dismisses the suggestions row.
        if (preferences.contains("dismissed_suggested_friends")) {
            return Observable.just(Collections.<FeedUser>emptyList());
        }
        if (suggestedFriends != null) {
            return Observable.just(suggestedFriends);
        }
        // Each list emitted by the first-page load is stored in the field, so later loads in this
        // fragment take the cached branch.
        return suggestedFriendsManager.loadFirstPage().doOnNext(new Action1<List<FeedUser>>() {
            @Override
            public void call(List<FeedUser> feedUsers) {
                onSuggestedFriendsLoaded(feedUsers);
            }

            public void onSuggestedFriendsLoaded(List<FeedUser> feedUsers) {
                FeedFragment.this.suggestedFriends = feedUsers;
            }
        });
    }

    /**
     * Rebuilds the list from empty in a fixed order. Row 0 is the discover subtitle, row 1 the
     * six-image grid, row 2 "see more" and row 3 the following subtitle. Suggested friends, when
     * present, take row 4, followed by the upload placeholder and then the followed posts or their
     * empty-state row.
     */
    private void showFeed(final FeedData data) {
        feedAdapter.clear();
        feedAdapter.addItem(new SubtitleAdapter(this.getString(R.string.feed_discover)));
        feedAdapter.addItem(new SixImagesAdapter(imageLoader, data.featuredPosts, discoverClickAction));
        feedAdapter.addItem(new SeeMoreAdapter(discoverClickAction));

        feedAdapter.addItem(new SubtitleAdapter(this.getString(R.string.following)));
        // The list is empty when the suggestions were dismissed or none were returned, and in both
        // cases no row is added.
        if (!data.suggestedUsers.isEmpty()) {
            feedAdapter.addItem(new SuggestedFriendsAdapter(data.suggestedUsers, getActivity(), imageLoader, new Action1<SuggestedFriendsAdapter>() {
                @Override
                public void call(SuggestedFriendsAdapter suggestedFriendsAdapter) {
                    onDismissed(suggestedFriendsAdapter);
                }

                public void onDismissed(SuggestedFriendsAdapter dismissed) {
                    // The stored flag makes later loads skip suggestions. Removing the row shows
                    // the dismissal at once, without a reload.
                    preferences.putBoolean("dismissed_suggested_friends", true);
                    feedAdapter.removeItem(dismissed);
                }
            }));
        }
        // The placeholder and its state subscription exist only while an upload is in progress
        // when the list is built.
        if (newPostManager.isUploading()) {
            // Captured before the placeholder is added, so it is the placeholder's own index. For
            // example, with 5 rows already present the placeholder sits at 5. Every state update
            // looks the placeholder up again, as rows above it may have been removed.
            final int position = feedAdapter.getItemCount();
            feedAdapter.scrollToPosition(position);
            feedAdapter.addItem(new PostUploadDelegate(UploadState.starting(), newPostClickAction, newPostsLoadedAction));

            // States are delivered on the main thread because each one replaces a row.
            newPostSubscriptions.subscribe(newPostManager.states().observeOn(AndroidSchedulers.mainThread()), new Action1<UploadState>() {
                @Override
                public void call(UploadState uploadState) {
                    onUploadState(uploadState);
                }

                public void onUploadState(UploadState uploadState) {
                    // The cast depends on the row at position being the upload placeholder.
                    int position = findUploadPosition();
                    // A negative result means no placeholder row is in the list, and the state is
                    // then ignored.
                    if (position < 0) {
                        return;
                    }
                    PostUploadDelegate uploadItem = (PostUploadDelegate) feedAdapter.getItem(position);
                    // A state holding a post ends the upload. A failed state switches the row to
                    // its failed form, and any other state updates the row's progress.
                    if (uploadState.hasPost()) {
                        // the published post takes the place of the upload placeholder
                        feedService.insertItem("following", uploadState.getPost(), 0);
                        FeedDetailItem item = feedItemFactory.createItem(uploadState.getPost(), feedAdapter, getActivity());
                        feedAdapter.replaceItem(position, item);
                        newPostManager.completeUpload();
                        // Clearing here stops further states for this upload, because the row no
                        // longer exists to receive them.
                        newPostSubscriptions.clear();
                    } else if (uploadState.isFailed()) {
                        feedAdapter.replaceItem(position, uploadItem.markFailed());
                    } else {
                        feedAdapter.replaceItem(position, uploadItem.markUploading(uploadState));
                    }
                }
            });
        }

        // With no followed posts, a single empty-state row is shown in place of post rows.
        if (data.recentPosts.isEmpty()) {
            feedAdapter.addItem(new NoFollowingPostsDelegate());
        } else {
            feedAdapter.addItems(buildFeedItems(data.recentPosts));
        }
    }


    private void openDiscover() {
        FeedDiscoverActivity.start(getActivity());
    }

    /**
     * Scans from the top and returns the index of the first PostUploadDelegate, or -1 if there is
     * none. With rows subtitle, grid, see more, subtitle and placeholder, it returns 4.
     */
    private int findUploadPosition() {
        for (int i = 0; i < feedAdapter.getItemCount(); i++) {
            if (feedAdapter.getItem(i) instanceof PostUploadDelegate) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Maps each item in order to a detail row built by feedItemFactory. An empty input gives an
     * empty list.
     */
    private List<? extends AdapterItem> buildFeedItems(List<FeedItem> feedItems) {
        List<AdapterItem> detailItems = new ArrayList<>();
        for (FeedItem feedItem : feedItems) {
            detailItems.add(feedItemFactory.createItem(feedItem, feedAdapter, getActivity()));
        }
        return detailItems;
    }

    /**
     * Appends the next page of followed posts without touching rows already shown. Unlike
     * loadFeed, it is not guarded by the loading flag.
     */
    private void loadMorePosts() {
        timber.log.Timber.d("try to load more");
        Observable<List<FeedItem>> p = feedService.loadMoreFollowing().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        feedAdapter.showProgress();
        feedSubscriptions.subscribeWithCallback(p, new ResultCallback<List<FeedItem>>() {
            @Override
            public void onNext(List<FeedItem> feedItems) {
                timber.log.Timber.d("more posts loaded:" + feedItems.size());
                feedAdapter.addItems(buildFeedItems(feedItems));
                // Dismisses any retry prompt left by an earlier failure once a page arrives.
                snackbarHelper.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                // The retry prompt calls this method again to request the same next page.
                snackbarHelper.showRetry(new Action0() {
                    @Override
                    public void call() {
                        loadMorePosts();
                    }
                });
                timber.log.Timber.e(e, "failed to load feed");
            }

            @Override
            public void onCompleted() {
                feedAdapter.hideProgress();
            }
        });
    }

    private void initIntro() {
        // The intro's action is the entry point for signing in. It goes through the location
        // permission check first.
        introHelper = new FeedIntroView(getActivity(), feedIntroView, new Action0() {
            @Override
            public void call() {
                checkLocationPermission();
            }
        });
    }

    /**
     * Login opens either way: at once if both location permissions are already granted, or after
     * the permission dialog whatever the user answers, since the callback ignores the result.
     */
    private void checkLocationPermission() {
        if (permissionHelper.arePermissionsGranted("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")) {
            openLogin();
        } else {
            permissionHelper.setCallback(new Action1<PermissionResult>() {
                @Override
                public void call(PermissionResult permissionResult) {
                    onPermissionResult(permissionResult);
                }

                public void onPermissionResult(PermissionResult result) {
                    openLogin();
                }
            });
            // The answer reaches the callback above through onRequestPermissionsResult.
            permissionHelper.requestPermissionsDirectly("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        }

    }

    private void openLogin() {
        LoginActivity.startWithForward(getActivity(), 0);
    }

    /**
     * Holds the three results combined in loadFeedData: the discover items, the followed posts and
     * the suggested users shown by showFeed.
     */
    private static class FeedData {
        private final List<FeedItem> featuredPosts;
        private final List<FeedItem> recentPosts;
        private final List<FeedUser> suggestedUsers;

        private FeedData(List<FeedItem> featuredPosts, List<FeedItem> recentPosts, List<FeedUser> suggestedUsers) {
            this.featuredPosts = featuredPosts;
            this.recentPosts = recentPosts;
            this.suggestedUsers = suggestedUsers;
        }
    }
}
