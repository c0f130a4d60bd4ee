/*
 * Screen that lists suggested users to follow, one page at a time. onCreate binds views, injects
 * dependencies, creates a pager from the repository and loads its first page; more pages load
 * whenever the list's scroll-to-top action fires. Each page is fetched on the IO pool and added to
 * the list as FeedUserItem rows built from the injected follow, profile and image dependencies.
 */
package com.seltatia.feed.suggestedfriends;

import android.app.Activity;
import android.content.Intent;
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

public class SuggestedFriendsActivity extends BaseActivity {

    /**
     * The bound and injected fields are package-visible, so the view-binding and MembersInjector
     * classes in this package can assign them.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.suggested_friends_list)
    RecyclerView suggestedFriendsList;
    @Inject
    FollowStateCache followersStore;
    @Inject
    SuggestedFriendsRepository suggestedFriendsRepo;
    @Inject
    RequestManager imageLoader;
    @Inject
    ProfileNavigator profileNavigator;
    @Inject
    FollowRepository followersActions;
    @Inject
    ProfileRepository profileRepository;

    private FeedController recyclerAdapter;
    /**
     * Created once in onCreate and reused, so every load goes through the same pager instance.
     */
    private PagedLoader<List<FeedUser>> suggestionsPager;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SuggestedFriendsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must exist before ButterKnife.bind, and injection must finish before
        // suggestedFriendsRepo is read below.
        setContentView(R.layout.feed_suggested_friends_activity);
        ButterKnife.bind(this);
        DaggerSuggestedFriendsComponent.builder().appComponent(PrismaApplication.getAppComponent(this)).build().inject(this);
        new ToolbarController(this, toolbar);
        recyclerAdapter = new FeedController(this, suggestedFriendsList);
        recyclerAdapter.setScrollToTopAction(new Action0() {
            @Override
            public void call() {
                loadSuggestions();
            }
        });
        suggestionsPager = suggestedFriendsRepo.pager();
        // First load; suggestionsPager must be assigned first, because loadSuggestions reads it.
        loadSuggestions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        recyclerAdapter.unregister();
    }

    private void loadSuggestions() {
        // The fetch runs on the IO pool and results come back on the main thread, where the
        // adapter is changed. Errors are only logged, so a failed page leaves the list as it was.
        createSubscriptions.subscribeWithCallback(suggestionsPager.loadNextPage().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), new ResultCallback<List<FeedUser>>() {
            @Override
            public void onNext(List<FeedUser> suggestions) {
                recyclerAdapter.addItems(toItems(suggestions));
            }

            @Override
            public void onError(Throwable e) {
                timber.log.Timber.e(e, "error when getting suggested friends list");
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    private List<AdapterItem> toItems(List<FeedUser> suggestions) {
        // One row per user, each tagged with FollowSource.SUGGEST; an empty page adds no rows.
        List<AdapterItem> result = new ArrayList<>(suggestions.size());
        for (FeedUser user : suggestions) {
            result.add(new FeedUserItem(user, imageLoader, followersActions, followersStore, profileRepository, this, profileNavigator, Follow.FollowSource.SUGGEST));
        }
        return result;
    }
}
