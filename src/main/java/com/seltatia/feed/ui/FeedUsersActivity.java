/*
 * Base screen for a paged list of users. Subclasses supply the title, the page loader and the
 * analytics source. onCreate binds the views, injects dependencies, sets the toolbar title and
 * requests the first page. The list's paging action requests each further page through the same
 * loader. Each loaded user becomes a FeedUserItem built from the injected repositories, navigator
 * and image loader, and rows are appended in the order received.
 */
package com.seltatia.feed.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.ngha.saman.R;
import com.seltatia.PrismaApplication;
import com.seltatia.analytics.social.Follow;
import com.seltatia.feed.FeedUser;
import com.seltatia.feed.followers.FeedUserItem;
import com.seltatia.feed.followers.FollowRepository;
import com.seltatia.feed.followers.FollowStateCache;
import com.seltatia.feed.followers.PagedLoader;
import com.seltatia.profile.ProfileRepository;
import com.seltatia.profile.ui.ProfileNavigator;
import com.seltatia.rx.ResultCallback;
import com.seltatia.ui.BaseActivity;
import com.seltatia.widgets.recyclerview.AdapterItem;
import com.seltatia.widgets.recyclerview.FeedController;
import com.seltatia.widgets.toolbar.ToolbarController;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public abstract class FeedUsersActivity extends BaseActivity {

    @Inject
    ProfileRepository profileManager;

    @Inject
    FollowRepository followersManager;

    @Inject
    FollowStateCache followersFactory;

    @Inject
    RequestManager imageLoader;

    @BindView(R.id.feed_users_list)
    RecyclerView feedUsersList;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Inject
    ProfileNavigator profileRouter;
    private FeedController adapter;
    private PagedLoader<List<FeedUser>> followersSource;
    /**
     * Skips the refresh on the first resume, which follows onCreate. Later resumes, such as
     * returning from a profile, ask the adapter to rebind rows whose follow state may have
     * changed.
     */
    private boolean firstResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_users_activity);
        ButterKnife.bind(this);
        // Injection comes after ButterKnife.bind. The injected fields stay null until this
        // returns, and loadUsers and buildUserItem depend on them.
        FeedActivityComponentImpl.newBuilder().appComponent(PrismaApplication.getAppComponent(this)).build().injectFeedUsersActivity(this);
        new ToolbarController(this, toolbar).setTitle(getScreenTitle());
        adapter = new FeedController(this, feedUsersList);
        adapter.setScrollToTopAction(new Action0() {
            @Override
            public void call() {
                loadUsers();
            }
        });

        // Created once per activity, before the first loadUsers call, which dereferences it. Every
        // later page comes from this same loader.
        followersSource = createFollowersSource();
        loadUsers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!firstResume) {
            adapter.notifyDataChanged();
        }
        firstResume = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the adapter's registration when the activity goes away.
        adapter.unregister();
    }

    protected abstract String getScreenTitle();

    /**
     * Called once in onCreate. The returned loader keeps the paging position for the life of the
     * activity.
     */
    protected abstract PagedLoader<List<FeedUser>> createFollowersSource();

    /**
     * Passed to every user row, so follow events record which screen they came from.
     */
    protected abstract Follow.FollowSource getAnalyticsScreen();

    /**
     * Each call subscribes to the next page on io and delivers it on the main thread, appending
     * its users to the list. A failure is only logged, with no retry prompt.
     */
    private void loadUsers() {
        createSubscriptions.subscribeWithCallback(followersSource.loadNextPage().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), new ResultCallback<List<FeedUser>>() {
            @Override
            public void onNext(List<FeedUser> feedUsers) {
                adapter.addItems(buildUserItems(feedUsers));
            }

            @Override
            public void onError(Throwable e) {
                timber.log.Timber.e(e, "error when getting feed users list");
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    private List<AdapterItem> buildUserItems(List<FeedUser> feedUsers) {
        // Sized to the page, and the users keep their order.
        List<AdapterItem> userItems = new ArrayList<>(feedUsers.size());
        for (FeedUser feedUser : feedUsers) {
            userItems.add(buildUserItem(feedUser));
        }
        return userItems;
    }

    private FeedUserItem buildUserItem(FeedUser feedUser) {
        return new FeedUserItem(feedUser, imageLoader, followersManager, followersFactory, profileManager, this, profileRouter, getAnalyticsScreen());
    }
}
