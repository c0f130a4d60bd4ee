package com.seltatia.feed.followers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Pair;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.ngha.saman.R;
import com.seltatia.PrismaApplication;
import com.seltatia.analytics.social.Follow;
import com.seltatia.feed.FeedUser;
import com.seltatia.feed.suggestedfriends.SuggestedFriendsRepository;
import com.seltatia.feed.ui.FeedActivityComponentImpl;
import com.seltatia.feed.ui.SuggestedFriendsAdapter;
import com.seltatia.profile.ProfileRepository;
import com.seltatia.profile.ui.ProfileNavigator;
import com.seltatia.rx.ResultCallback;
import com.seltatia.ui.BaseActivity;
import com.seltatia.widgets.toolbar.ToolbarController;
import com.seltatia.widgets.recyclerview.AdapterItem;
import com.seltatia.widgets.recyclerview.FeedController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Shows the users a given user follows, and for the current user's own list puts a
 * suggested-friends block above them. onCreate reads the user id from the Intent, binds the views
 * and injects dependencies. It then creates the pager and loads the first page together with the
 * suggestions. Later pages come from refreshItems, which FeedController runs through its
 * scroll-to-top action. Every loaded user becomes a FeedUserItem that shares this activity's
 * repositories, cache and image loader, with FOLLOWING as the analytics source.
 */
public class FollowingActivity extends BaseActivity {

    @Inject FollowStateCache followStateCache;
    @Inject ProfileRepository profileRepository;
    @Inject SuggestedFriendsRepository suggestedFriendsRepository;
    @Inject FollowRepository followRepository;
    @Inject RequestManager imageLoader;
    @Inject ProfileNavigator navigator;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.following_list) RecyclerView followingList;

    private FeedController adapter;
    private String userId;
    /**
     * Created once in onCreate; loadItems and refreshItems both take pages from it.
     */
    PagedLoader<List<FeedUser>> pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves userId null, and both createFollowingLoader and
        // getFollowingSource then receive that null.
        userId = getIntent().getStringExtra("USER_ID");
        setContentView(R.layout.feed_following_activity);
        ButterKnife.bind(this);
        // Injection must finish before the pager is created below, since followRepository is one
        // of the injected fields.
        FeedActivityComponentImpl.newBuilder().appComponent(PrismaApplication.getAppComponent(this)).build().injectFollowingActivity(this);
        new ToolbarController(this, toolbar);
        adapter = new FeedController(this, followingList);
        // FeedController runs this action on scroll to top, and it appends the pager's next page
        // to the list.
        adapter.setScrollToTopAction(new Action0() {
            @Override
            public void call() {
                refreshItems();
            }
        });
        pager = followRepository.createFollowingLoader(userId);
        loadItems();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adapter.unregister();
    }

    private void loadItems() {
        Observable<List<FeedUser>> suggestedFriendsStream = getFollowingSource();

        Observable<List<FeedUser>> followingStream = pager.loadNextPage();
        // zip waits for one list from each stream and emits them as a pair. If either stream
        // fails, no pair is emitted and onError runs, so neither the suggestions nor the followed
        // users are shown.
        Observable<Pair<List<FeedUser>, List<FeedUser>>> source = Observable.zip(
                suggestedFriendsStream, followingStream, new Func2<List<FeedUser>, List<FeedUser>, Pair<List<FeedUser>, List<FeedUser>>>() {
                    @Override
                    public Pair<List<FeedUser>, List<FeedUser>> call(List<FeedUser> suggestedFriends, List<FeedUser> followingList) {
                        return Pair.create(suggestedFriends, followingList);
                    }
                });
        createSubscriptions.subscribeWithCallback(source
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()),
                new ResultCallback<Pair<List<FeedUser>, List<FeedUser>>>() {
                    @Override
                    public void onNext(Pair<List<FeedUser>, List<FeedUser>> result) {
                        // The capacity is the number of followed users plus one slot for the
                        // optional suggested-friends item.
                        List<AdapterItem> items = new ArrayList<>(result.second.size() + 1);
                        // The suggestions item goes first and is added only when it has users. For
                        // another user's profile the source is an empty list, so only the followed
                        // users appear.
                        if (!result.first.isEmpty()) {
                            items.add(new SuggestedFriendsAdapter(result.first, FollowingActivity.this, imageLoader));
                        }
                        items.addAll(toItems(result.second));

                        adapter.addItems(items);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        timber.log.Timber.e(throwable, "error when getting following list");
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    private Observable<List<FeedUser>> getFollowingSource() {
        // Returns the first page of suggested friends when userId is the current user, and
        // otherwise a stream of one empty list, so the zip in loadItems still emits once.
        return profileRepository.isCurrentUser(userId) ? suggestedFriendsRepository.loadFirstPage() : Observable.just(Collections.<FeedUser>emptyList());
    }

    private void refreshItems() {
        // Errors are only logged, so a failed page leaves the shown list as it was.
        createSubscriptions.subscribeWithCallback(pager.loadNextPage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()),
                new ResultCallback<List<FeedUser>>() {
                    @Override
                    public void onNext(List<FeedUser> result) {
                        adapter.addItems(toItems(result));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        timber.log.Timber.e(throwable, "error when getting following list");
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    private List<AdapterItem> toItems(List<FeedUser> users) {
        // Each user gets its own FeedUserItem, but all of them share the same followStateCache. A
        // follow made in one row therefore shows in another row for the same id once that row
        // rebinds.
        List<AdapterItem> items = new ArrayList<AdapterItem>(users.size());
        for (FeedUser user : users) {
            items.add(new FeedUserItem(user, imageLoader, followRepository, followStateCache, profileRepository, this, navigator,
                    Follow.FollowSource.FOLLOWING));
        }
        return items;
    }

    public static void start(Activity source, String userId) {
        Intent intent = new Intent(source, FollowingActivity.class);
        intent.putExtra("USER_ID", userId);
        source.startActivity(intent);
    }
}
