/*
 * Shows a location-based discover feed: up to six trending posts with a gallery link, then nearby
 * recent posts, with more recent posts appended on demand. onCreate binds views, injects the
 * repository, image manager and location helper, and wires the refresh, permission and scroll
 * actions. onResume requests location permissions and loads only once they are granted. Loads run
 * on the io scheduler and deliver on the main thread, where the feed controller's rows are rebuilt
 * or extended. Tapping a row stores its post id as the next cursor for its feed type and opens the
 * matching details screen.
 */
package com.seltatia.feed.discover;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.ngha.saman.R;
import com.seltatia.PrismaApplication;
import com.seltatia.analytics.social.EmptyLocation;
import com.seltatia.location.Coordinates;
import com.seltatia.location.LocationHelper;
import com.seltatia.permissions.PermissionRequester;
import com.seltatia.permissions.PermissionResult;
import com.seltatia.feed.FeedItem;
import com.seltatia.feed.FeedPage;
import com.seltatia.feed.FeedRepository;
import com.seltatia.feed.ui.FeedDiscoverDetailsActivity;
import com.seltatia.feed.ui.FeedDiscoverGalleryActivity;
import com.seltatia.feed.ui.FeedRecentDetailsActivity;
import com.seltatia.feed.ui.FeedRowBuilder;
import com.seltatia.feed.ui.SeeMoreAdapter;
import com.seltatia.feed.ui.SubtitleAdapter;
import com.seltatia.rx.ResultCallback;
import com.seltatia.settings2.SettingsDialog;
import com.seltatia.ui.BaseActivity;
import com.seltatia.widgets.recyclerview.AdapterItem;
import com.seltatia.widgets.recyclerview.FeedController;
import com.seltatia.widgets.snackbar.RetrySnackbarPresenter;
import com.seltatia.widgets.toolbar.ToolbarController;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class FeedDiscoverActivity extends BaseActivity {

    @Inject
    FeedRepository feedRepository;

    @Inject
    RequestManager imageManager;

    @Inject
    LocationHelper locationHelper;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Neither injected nor bound but created in onCreate; the button listeners, the permission
     * callback and onResume all use it.
     */
    PermissionRequester locationPermissions;

    @BindView(R.id.feed_list)
    RecyclerView feedList;

    @BindView(R.id.feed_discover_scroll_to_top_button)
    View scrollToTopButton;

    @BindView(R.id.feed_discovery_root_view)
    FrameLayout rootView;

    @BindView(R.id.feed_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.allow_location_permission_button)
    View allowLocationPermissionButton;

    @BindView(R.id.enable_location_permission_button)
    View enableLocationPermissionButton;

    @BindView(R.id.location_rationale)
    View locationRationale;

    /**
     * Turns FeedItem lists into adapter rows; it is built from the injected image manager, so it
     * is only valid after inject has run in onCreate.
     */
    private FeedRowBuilder feedAdapter;
    private FeedController feedController;
    private RetrySnackbarPresenter snackbarHelper;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, FeedDiscoverActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up each bound view in it and
        // throws for any that is absent.
        setContentView(R.layout.feed_discover_activity);
        ButterKnife.bind(this);
        FeedDiscoverComponent component = FeedDiscoverComponentImpl.builder()
                .appComponent(PrismaApplication.getAppComponent(this))
                .build();
        // Injection fills feedRepository, imageManager and locationHelper; it has to come before
        // the FeedRowBuilder below, which would otherwise receive a null image manager.
        component.inject(this);
        new ToolbarController(this, toolbar);
        locationPermissions = PermissionRequester.forActivity(this);
        feedController = new FeedController(this, feedList);
        // The controller's scroll-to-top action is wired to loadMorePosts, which appends a page of
        // recent posts.
        feedController.setScrollToTopAction(new Action0() {
            @Override
            public void call() {
                loadMorePosts();
            }
        });
        feedController.setScrollButton(scrollToTopButton);

        snackbarHelper = new RetrySnackbarPresenter(this, rootView);
        feedAdapter = new FeedRowBuilder(imageManager);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull gesture reloads with refresh set to true, which is passed to both
                // repository calls; onResume uses false.
                loadTrendingPosts(true);
            }
        });
        allowLocationPermissionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shown after a permanent denial; it asks for both location permissions again.
                locationPermissions.requestPermissionsDirectly(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION);
            }
        });
        enableLocationPermissionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shown when no coordinates are known; opens the system location source settings
                // so a provider can be turned on.
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });
        locationPermissions.setCallback(new Action1<PermissionResult>() {
            @Override
            public void call(PermissionResult permissionResult) {
                handleLocationState(permissionResult);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Permissions are requested on every resume and then checked at once; the trending load
        // runs only when both are already granted at that moment.
        locationPermissions.requestPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION);
        if (locationPermissions.arePermissionsGranted(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)) {
            refreshTrendingPosts();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system's permission result to the requester, which onCreate gave the
        // handleLocationState callback.
        locationPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the controller created in onCreate when the activity is destroyed.
        feedController.unregister();
    }

    /**
     * Click handler for recent rows, both from a full load and from appended pages; it opens
     * details for the recent_posts feed.
     */
    private Action1<FeedItem> postClickListener = new Action1<FeedItem>() {
        @Override
        public void call(FeedItem item) {
            openRecentPost(item);
        }

        public void openRecentPost(FeedItem item) {
            openPostDetails("recent_posts", item);
        }
    };

    /**
     * Fetches the next recent_posts page through refreshFeed and appends it below the current rows
     * without clearing them. Progress is shown before subscribing and hidden in onCompleted; a
     * failure shows a retry snackbar whose action calls this method again.
     */
    private void loadMorePosts() {
        timber.log.Timber.d("try to load more");

        Observable<FeedPage> newPageObservable = feedRepository.refreshFeed("recent_posts")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        feedController.showProgress();
        createSubscriptions.subscribeWithCallback(newPageObservable, new ResultCallback<FeedPage>() {
            @Override
            public void onNext(FeedPage newPage) {
                timber.log.Timber.d("more posts loaded:" + newPage.getNewItems().size());
                feedController.addItems(toRecentItems(newPage.getNewItems()));
                // A successful page clears any retry snackbar left by an earlier failure.
                snackbarHelper.dismiss();
            }

            @Override
            public void onError(Throwable e) {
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
                feedController.hideProgress();
            }
        });
    }

    /**
     * Picks the location hint from a permission result: permanent denial shows the allow button
     * and rationale, a needed rationale opens the settings dialog, and any other result hides the
     * rationale. Permanent denial is checked first, so it wins when both flags hold.
     */
    private void handleLocationState(PermissionResult result) {
        if (result.permanentlyDenied) {
            showAllowPermissionButton();
        } else if (result.isRationaleNeeded()) {
            SettingsDialog.showSettingsDialog(this, null, R.string.open_settings_location);
        } else {
            locationRationale.setVisibility(View.GONE);
        }
    }

    private void showAllowPermissionButton() {
        allowLocationPermissionButton.setVisibility(View.VISIBLE);
        enableLocationPermissionButton.setVisibility(View.GONE);
        locationRationale.setVisibility(View.VISIBLE);
    }

    /**
     * Used when coordinates are missing: swaps the allow button for the enable button and shows
     * the rationale.
     */
    private void showEnableLocationButton() {
        allowLocationPermissionButton.setVisibility(View.GONE);
        enableLocationPermissionButton.setVisibility(View.VISIBLE);
        locationRationale.setVisibility(View.VISIBLE);
    }

    private void refreshTrendingPosts() {
        loadTrendingPosts(false);
    }

    /**
     * Loads trending and nearby recent posts together and rebuilds the whole list from them. The
     * refresh flag is handed to both repository calls and kept for the retry action, so a retry
     * repeats the same kind of load.
     */
    private void loadTrendingPosts(final boolean refresh) {
        timber.log.Timber.d("try load trending posts");
        Coordinates coordinates = locationHelper.lastKnownCoordinates();
        // With no coordinates, the provider state is tracked and the enable button is shown. No
        // request is made, the progress indicator is left alone and the pull spinner is stopped.
        if (coordinates == null) {
            new EmptyLocation(locationHelper.isAnyProviderEnabled()).track();
            showEnableLocationButton();
            swipeRefreshLayout.setRefreshing(false);
        } else {
            // Latitude and longitude come from the last known coordinates; results arrive on the
            // main thread because of observeOn, so the view updates below are allowed.
            Observable<DiscoverContent> observable = loadDiscoverPosts(coordinates.latitude, coordinates.longitude, refresh)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            feedController.showProgress();
            createSubscriptions.subscribeWithCallback(observable, new ResultCallback<DiscoverContent>() {
                @Override
                public void onNext(DiscoverContent data) {
                    // Clearing first makes each successful load replace the earlier rows,
                    // including pages appended by loadMorePosts.
                    feedController.clear();
                    feedController.addItem(new SubtitleAdapter(getString(R.string.trending_title)));
                    // at most six trending posts are shown before the gallery link
                    List<FeedItem> trendingItems = data.trending.subList(0, Math.min(6, data.trending.size()));
                    feedController.addItems(toDiscoverItems(trendingItems));
                    feedController.addItem(new SeeMoreAdapter(new Action0() {
                        @Override
                        public void call() {
                            openGallery();
                        }
                    }));
                    feedController.addItem(new SubtitleAdapter(getString(R.string.recent_title)));
                    List<FeedItem> recentItems = data.recent;
                    feedController.addItems(toRecentItems(recentItems));
                    feedController.hideProgress();
                }

                @Override
                public void onError(Throwable e) {
                    snackbarHelper.showRetry(new Action0() {
                        @Override
                        public void call() {
                            loadTrendingPosts(refresh);
                        }
                    });
                    timber.log.Timber.e(e, "failed to load feed");
                }

                @Override
                public void onCompleted() {
                    swipeRefreshLayout.setRefreshing(false);
                    feedController.hideProgress();
                }
            });
        }
    }

    private void openGallery() {
        FeedDiscoverGalleryActivity.start(this);
    }

    /**
     * Pairs the item lists of the two pages combined in loadDiscoverPosts: trending from the
     * discover page, recent from the nearby page.
     */
    private static class DiscoverContent {
        private final List<FeedItem> trending;
        private final List<FeedItem> recent;

        private DiscoverContent(List<FeedItem> trending, List<FeedItem> recent) {
            this.trending = trending;
            this.recent = recent;
        }
    }

    /**
     * zip emits only after both sources have emitted, pairing them in order, and an error from
     * either source fails the combined stream, so onError in loadTrendingPosts covers both
     * requests.
     */
    private Observable<DiscoverContent> loadDiscoverPosts(double lat, double lng, boolean refresh) {
        return Observable.zip(
                feedRepository.discoverPosts(refresh),
                feedRepository.getNearbyPage("recent_posts", lat, lng, "recent", refresh),
                new Func2<FeedPage, FeedPage, DiscoverContent>() {
                    @Override
                    public DiscoverContent call(FeedPage discoveryPage, FeedPage recentPage) {
                        return new DiscoverContent(discoveryPage.getItems(), recentPage.getItems());
                    }
                });
    }

    /**
     * Builds trending rows whose click opens details for the discovery_posts feed; the list from
     * buildRows is returned as is.
     */
    private List<? extends AdapterItem> toDiscoverItems(List<FeedItem> items) {
        return feedAdapter.buildRows(items, new Action1<FeedItem>() {
            @Override
            public void call(FeedItem item) {
                openDiscoverPost(item);
            }

            public void openDiscoverPost(FeedItem item) {
                openPostDetails("discovery_posts", item);
            }
        });
    }

    /**
     * Builds recent rows with the shared postClickListener and copies them into a new ArrayList
     * typed as AdapterItem.
     */
    private List<? extends AdapterItem> toRecentItems(List<FeedItem> items) {
        List<AdapterItem> result = new ArrayList<>();
        result.addAll(feedAdapter.buildRows(items, postClickListener));
        return result;
    }

    /**
     * Records the tapped post id as the next cursor for its feed type in the repository before
     * starting the details screen.
     */
    private void openPostDetails(String feedType, FeedItem item) {
        feedRepository.setNextCursor(feedType, item.postId);
        // With the two feed types used in this class, discovery_posts selects discover details and
        // recent_posts selects recent details.
        boolean isDiscovery = "discovery_posts".endsWith(feedType);
        if (isDiscovery) {
            FeedDiscoverDetailsActivity.start(this);
        } else {
            FeedRecentDetailsActivity.start(this);
        }
    }
}
