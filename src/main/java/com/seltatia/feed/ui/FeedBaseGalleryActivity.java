package com.seltatia.feed.ui;

import android.os.Bundle;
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
import com.seltatia.feed.FeedItem;
import com.seltatia.feed.FeedPage;
import com.seltatia.feed.FeedRepository;
import com.seltatia.location.LocationHelper;
import com.seltatia.rx.ResultCallback;
import com.seltatia.ui.BaseActivity;
import com.seltatia.widgets.recyclerview.FeedController;
import com.seltatia.widgets.snackbar.RetrySnackbarPresenter;
import com.seltatia.widgets.toolbar.ToolbarController;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Base screen for feed galleries: the posts of one feed as rows of small images. A tap stores the
 * post id as the feed's next cursor, so the details screen opened by openDetails scrolls to it.
 */
public abstract class FeedBaseGalleryActivity extends BaseActivity {
    @Inject
    FeedRepository feedStore;
    @Inject
    RequestManager glideManager;
    @Inject
    LocationHelper locationHelper;

    @BindView(R.id.feed_gallery_toolbar)
    Toolbar toolbar;
    @BindView(R.id.feed_gallery_root_view)
    FrameLayout rootView;
    @BindView(R.id.feed_gallery_list_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.feed_gallery_list)
    RecyclerView galleryList;
    @BindView(R.id.feed_gallery_scroll_to_top_button)
    View scrollToTopButton;

    private FeedController listAdapter;
    private FeedRowBuilder rowBuilder;
    private RetrySnackbarPresenter errorSnackbar;

    private final Action1<FeedItem> postClickListener = new Action1<FeedItem>() {
        @Override
        public void call(FeedItem item) {
            feedStore.setNextCursor(getFeedKey(), item.postId);
            openDetails();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_gallery_activity);
        ButterKnife.bind(this);
        // Injection must come before the row builder, which takes glideManager.
        FeedActivityComponentImpl.newBuilder().appComponent(PrismaApplication.getAppComponent(this)).build().injectFeedBaseGalleryActivity(this);
        new ToolbarController(this, toolbar).setTitle(getScreenTitle());
        rowBuilder = new FeedRowBuilder(glideManager);
        listAdapter = new FeedController(this, galleryList);
        // Runs when the list nears its end.
        listAdapter.setScrollToTopAction(new Action0() {
            @Override
            public void call() {
                loadMore();
            }
        });
        listAdapter.setScrollButton(scrollToTopButton);
        errorSnackbar = new RetrySnackbarPresenter(this, rootView);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshFeed(true);
            }
        });
        refreshFeed(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        listAdapter.unregister();
    }

    private void refreshFeed(final boolean force) {
        Observable<FeedPage> observable = fetchFeed(force)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        listAdapter.showProgress();
        createSubscriptions.subscribeWithCallback(observable, new ResultCallback<FeedPage>() {
            @Override
            public void onNext(FeedPage page) {
                listAdapter.clear();
                listAdapter.addItems(toRows(page.getItems()));
                errorSnackbar.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                timber.log.Timber.e(e, "failed to load gallery feed");
                errorSnackbar.showRetry(new Action0() {
                    @Override
                    public void call() {
                        refreshFeed(force);
                    }
                });
            }

            @Override
            public void onCompleted() {
                swipeRefreshLayout.setRefreshing(false);
                listAdapter.hideProgress();
            }
        });
    }

    private void loadMore() {
        Observable<FeedPage> observable = fetchMoreFeed()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        listAdapter.showProgress();
        createSubscriptions.subscribeWithCallback(observable, new ResultCallback<FeedPage>() {
            @Override
            public void onNext(FeedPage page) {
                // Only the posts not shown yet are appended.
                listAdapter.addItems(toRows(page.getNewItems()));
                errorSnackbar.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                timber.log.Timber.e(e, "failed to load more of the gallery feed");
                errorSnackbar.showRetry(new Action0() {
                    @Override
                    public void call() {
                        loadMore();
                    }
                });
            }

            @Override
            public void onCompleted() {
                listAdapter.hideProgress();
            }
        });
    }

    private List<PhotoRowAdapter> toRows(List<FeedItem> items) {
        return rowBuilder.buildRows(items, postClickListener);
    }

    protected abstract String getScreenTitle();

    /**
     * The cache key of the feed, shared with the details screen openDetails starts.
     */
    protected abstract String getFeedKey();

    /**
     * force is true only for a swipe refresh.
     */
    protected abstract Observable<FeedPage> fetchFeed(boolean force);

    /**
     * The emitted page's getNewItems must hold only the posts not yet shown.
     */
    protected abstract Observable<FeedPage> fetchMoreFeed();

    /**
     * Opens the details screen of the same feed key.
     */
    protected abstract void openDetails();
}
