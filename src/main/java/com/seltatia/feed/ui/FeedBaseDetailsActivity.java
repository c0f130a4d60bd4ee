/*
 * Shows a feed of posts in a pull-to-refresh list, while subclasses supply the title and the
 * observables that fetch pages. onCreate binds views, injects dependencies, and wires the toolbar,
 * the refresh gesture, the list controller, the retry snackbar and image preloading, then starts a
 * non-forced load. refreshFeed replaces the list with a fresh page and scrolls to the post named
 * by that page's cursor, while loadMore appends a later page's new posts. Both fetch on the io
 * scheduler and deliver on the main thread, and both store the page they receive in feedPage,
 * which the preloader reads.
 */
package com.seltatia.feed.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestManager;
import com.ngha.saman.R;
import com.seltatia.PrismaApplication;
import com.seltatia.deviceinfo.DeviceInfo;
import com.seltatia.feed.FeedItem;
import com.seltatia.feed.FeedPage;
import com.seltatia.feed.FeedRepository;
import com.seltatia.location.LocationHelper;
import com.seltatia.rx.ResultCallback;
import com.seltatia.ui.BaseActivity;
import com.seltatia.widgets.recyclerview.FeedController;
import com.seltatia.widgets.recyclerview.PreloadScrollListener;
import com.seltatia.widgets.snackbar.RetrySnackbarPresenter;
import com.seltatia.widgets.toolbar.ToolbarController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Base screen for post feeds whose subclasses provide the title, the first-page and next-page
 * observables, and a feed key.
 */
public abstract class FeedBaseDetailsActivity extends BaseActivity {
    @Inject
    protected FeedRepository feedStore;
    @Inject
    protected LocationHelper locationHelper;
    @Inject
    protected FeedDetailItemFactory feedItemFactory;
    @Inject
    RequestManager glideManager;
    @Inject
    DeviceInfo deviceInfo;
    protected FeedController listAdapter;
    @BindView(R.id.feed_details_list)
    RecyclerView feedList;
    ToolbarController toolbarController;
    private RetrySnackbarPresenter errorSnackbar;
    /**
     * Holds the last page delivered by either refreshFeed or loadMore, and the preloader maps list
     * positions onto this page's items; it is null until the first page arrives.
     */
    private FeedPage feedPage;
    @BindView(R.id.feed_details_root_view)
    FrameLayout rootView;
    @BindView(R.id.feed_details_scroll_to_top_button)
    View scrollToTopButton;
    @BindView(R.id.feed_details_list_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.feed_details_toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_details_activity);
        ButterKnife.bind(this);
        // Injection must happen before deviceInfo and glideManager are used below.
        FeedActivityComponentImpl.newBuilder().appComponent(PrismaApplication.getAppComponent(this)).build().injectFeedBaseDetailsActivity(this);
        toolbarController = new ToolbarController(this, toolbar);
        toolbarController.setTitle(getScreenTitle());
        // A pull gesture reloads with force set to true, unlike the first load in onCreate.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                FeedBaseDetailsActivity.this.refreshFeed(true);
            }
        });
        listAdapter = new FeedController(this, feedList, 15);
        // The action registered here calls loadMore, so each time the controller fires it the next
        // page is requested and appended.
        listAdapter.setScrollToTopAction(new Action0() {
            @Override
            public void call() {
                FeedBaseDetailsActivity.this.loadMore();
            }
        });
        listAdapter.setScrollButton(scrollToTopButton);
        // One snackbar is shared by both load paths; each failure shows a retry that repeats the
        // call that failed.
        errorSnackbar = new RetrySnackbarPresenter(this, rootView);
        // The width is read once, so the image URL and the preload size below always use the same
        // value.
        final int screenWidth = deviceInfo.getScreenWidth();
        // Preloads full-width images of upcoming posts while scrolling.
        feedList.addOnScrollListener(new PreloadScrollListener<>(this,
                new ListPreloader.PreloadModelProvider<FeedItem>() {
            @Override
            public List<FeedItem> getPreloadItems(int position) {
                // Returns at most one post: with 20 items, position 19 yields that post and
                // position 20 yields an empty list.
                return FeedBaseDetailsActivity.this.feedPage.getItems().size() > position
                        ? Collections.singletonList(FeedBaseDetailsActivity.this.feedPage.getItems().get(position))
                        : Collections.<FeedItem>emptyList();
            }

            @Override
            public GenericRequestBuilder getPreloadRequestBuilder(FeedItem post) {
                return FeedBaseDetailsActivity.this.glideManager.load(post.getUrlForWidth(screenWidth));
            }
        }, new ListPreloader.PreloadSizeProvider<FeedItem>() {
            @Override
            public int[] getPreloadSize(FeedItem post, int adapterPosition, int perItemPosition) {
                timber.log.Timber.d("width pixels: %d", Integer.valueOf(screenWidth));
                // Height keeps the post's aspect ratio at full screen width, rounded to the
                // nearest pixel: width 1080 and ratio 1.5 give 720. The width matches the one
                // passed to getUrlForWidth, so preloaded images are sized like the ones requested.
                return new int[]{screenWidth, (int) Math.round(screenWidth / post.getAspectRatio())};
            }
        }, 10));
        // Starts the first load without forcing; the result fills the list through refreshFeed's
        // callback.
        refreshFeed(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tells the controller to redraw its items each time the screen comes back to the
        // foreground.
        listAdapter.notifyDataChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the list controller when the activity is destroyed.
        listAdapter.unregister();
    }

    /**
     * Loads the first page, passing force on to fetchFeed, and rebuilds the whole list from it.
     */
    private void refreshFeed(final boolean force) {
        Observable<FeedPage> observable = fetchFeed(force)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        createSubscriptions.subscribeWithCallback(observable, new ResultCallback<FeedPage>() {
            @Override
            public void onNext(FeedPage page) {
                FeedBaseDetailsActivity.this.feedPage = page;
                // Clearing before adding leaves the list holding only this page's posts, even when
                // an earlier page was shown.
                FeedBaseDetailsActivity.this.listAdapter.clear();
                FeedBaseDetailsActivity.this.listAdapter.addItems(FeedBaseDetailsActivity.this.toItems(page.getItems()));
                final String anchorPostId = page.getNextCursor();
                // Scrolls to the item of the post the loaded page points at.
                FeedBaseDetailsActivity.this.listAdapter.scrollToMatch(new Func1<FeedDetailItem, Boolean>() {
                    @Override
                    public Boolean call(FeedDetailItem item) {
                        return item.getPostId().equals(anchorPostId);
                    }
                }, FeedDetailItem.class);
            }

            @Override
            public void onError(Throwable e) {
                timber.log.Timber.e(e, "failed to load gallery styles feed");
                FeedBaseDetailsActivity.this.errorSnackbar.showRetry(new Action0() {
                    @Override
                    public void call() {
                        // The retry keeps the original force value, so a failed pull-to-refresh is
                        // retried as a forced load.
                        FeedBaseDetailsActivity.this.refreshFeed(force);
                    }
                });
            }

            @Override
            public void onCompleted() {
                // Stops the refresh spinner that a pull gesture started once the stream finishes.
                FeedBaseDetailsActivity.this.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Requests the next page through fetchMoreFeed and appends it without clearing; the refresh
     * spinner is not touched here.
     */
    private void loadMore() {
        timber.log.Timber.d("try to load more");
        Observable<FeedPage> observable = fetchMoreFeed()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        createSubscriptions.subscribeWithCallback(observable, new ResultCallback<FeedPage>() {
            @Override
            public void onNext(FeedPage page) {
                FeedBaseDetailsActivity.this.feedPage = page;
                // Only getNewItems is appended, so items already in the list are not added twice.
                // The stored page is still replaced by the newest one.
                FeedBaseDetailsActivity.this.listAdapter.addItems(FeedBaseDetailsActivity.this.toItems(page.getNewItems()));
                // A success hides any retry snackbar left over from an earlier failure.
                FeedBaseDetailsActivity.this.errorSnackbar.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                FeedBaseDetailsActivity.this.errorSnackbar.showRetry(new Action0() {
                    @Override
                    public void call() {
                        // Retrying simply calls loadMore again, which asks fetchMoreFeed for a new
                        // observable.
                        FeedBaseDetailsActivity.this.loadMore();
                    }
                });
                timber.log.Timber.e(e, "failed to load feed");
            }

            @Override
            public void onCompleted() {}
        });
    }

    /**
     * Turns posts into list items one by one in the same order through the factory, which also
     * receives the controller and this activity; an empty list of posts gives an empty list of
     * items.
     */
    private List<FeedDetailItem> toItems(List<FeedItem> posts) {
        ArrayList<FeedDetailItem> items = new ArrayList<>(posts.size());
        for (FeedItem post : posts) {
            items.add(feedItemFactory.createItem(post, listAdapter, this));
        }
        return items;
    }

    /**
     * Read once in onCreate to set the toolbar title.
     */
    protected abstract String getScreenTitle();

    /**
     * Supplies the page that refreshFeed shows; force is true only when the call comes from the
     * pull gesture or its retry.
     */
    protected abstract Observable<FeedPage> fetchFeed(boolean force);

    protected abstract String getFeedKey();

    /**
     * The emitted page's getNewItems must hold only the posts not yet shown.
     */
    protected abstract Observable<FeedPage> fetchMoreFeed();
}
