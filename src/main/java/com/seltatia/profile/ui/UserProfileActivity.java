/*
 * Shows another user's profile as a header row followed by that user's posts, with follow,
 * unfollow, report and share actions. onCreate injects dependencies and binds views, then reads
 * the user id and wires pull-to-refresh and paging. It also subscribes to the follow and unfollow
 * click streams from the presenter. onResume loads the profile, and showProfile rebuilds the list
 * with the header at index 0. Every request runs on the io scheduler, delivers on the main thread
 * and is registered with createSubscriptions.
 */
package com.seltatia.profile.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.ngha.saman.R;
import com.seltatia.PrismaApplication;
import com.seltatia.analytics.social.Follow;
import com.seltatia.analytics.social.ProfileShown;
import com.seltatia.analytics.social.ReportFeedPost;
import com.seltatia.analytics.social.ShareUserProfile;
import com.seltatia.analytics.social.Unfollow;
import com.seltatia.feed.FeedItemStore;
import com.seltatia.feed.followers.FollowRepository;
import com.seltatia.feed.ui.FeedUtils;
import com.seltatia.feed.ui.PhotoRowAdapter;
import com.seltatia.feed.ui.ReportBottomSheet;
import com.seltatia.profile.ProfileApi;
import com.seltatia.profile.UserProfile;
import com.seltatia.rx.ResultCallback;
import com.seltatia.ui.BaseActivity;
import com.seltatia.util.Singleton;
import com.seltatia.util.menu.MenuItemUtils;
import com.seltatia.widgets.recyclerview.FeedController;
import com.seltatia.widgets.toolbar.ToolbarController;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UserProfileActivity extends BaseActivity {
    /**
     * Loads profile data, builds the header adapter and emits follow and unfollow clicks. It is
     * also asked for the profile name and share URL.
     */
    @Inject UserProfilePresenter profileService;
    @Inject ProfileApi reportService;
    @Inject FollowRepository followService;
    @Inject RequestManager glideRequestManager;
    /**
     * Used only to share the profile's external URL.
     */
    @Inject FeedItemStore shareHelper;
    @BindView(R.id.user_profile_list_view) RecyclerView profileListView;
    @BindView(R.id.user_profile_toolbar) Toolbar toolbar;
    @BindView(R.id.user_profile_refresh) SwipeRefreshLayout userProfileRefresh;
    @BindView(R.id.user_profile_root_view) FrameLayout rootView;
    @BindView(R.id.profile_scroll_to_top_button) View scrollToTopButton;

    private ToolbarController toolbarHelper;
    private FeedController profileListAdapter;
    /**
     * Read from the "user_id" extra and passed to every load, report and follow request.
     */
    private String userId;

    /**
     * start and createIntent store the id under "user_id", the key onCreate reads back.
     */
    public static void start(Activity activity, String userId) {
        Intent intent = new Intent(activity, UserProfileActivity.class);
        intent.putExtra("user_id", userId);
        activity.startActivity(intent);
    }

    public static Intent createIntent(Context context, String userId) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra("user_id", userId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_user_profile_activity);
        // Builds a per-screen component and fills the @Inject fields; this has to happen before
        // profileService and the other injected fields are used below.
        UserProfileComponentImpl.create().setAppComponent(PrismaApplication.getAppComponent(this)).setProfileModule(new ProfileModule(this)).build().inject(this);
        // Binding needs the layout set by setContentView above, otherwise the required views are
        // not found.
        ButterKnife.bind(this);

        userId = getIntent().getStringExtra("user_id");
        toolbarHelper = new ToolbarController(this, toolbar);
        // The title stays empty until showProfile sets the loaded name.
        toolbarHelper.setTitle("");

        userProfileRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reload asks the presenter to invalidate its cache.
                loadProfile(true);
            }
        });

        profileListAdapter = new FeedController(this, profileListView);
        // The action passed here appends the next page of posts through loadMorePosts.
        profileListAdapter.setScrollToTopAction(new Action0() {
            @Override
            public void call() {
                loadMorePosts();
            }
        });
        profileListAdapter.setScrollButton(scrollToTopButton);

        createSubscriptions.subscribe(profileService.getFollowClicks(), new Action1<UserProfile>() {
            @Override
            public void call(final UserProfile profile) {
                // For a banned profile, FeedUtils.initialize is called and no follow request is
                // made.
                if (profile.isBanned()) {
                    FeedUtils.initialize(UserProfileActivity.this);
                    return;
                }

                // The event is created before the request so that the same object records either
                // success or failure.
                final Follow followEvent = new Follow(Follow.FollowSource.PROFILE);

                createSubscriptions.subscribeWithCallback(followService.follow(profile.getId())
                                                   .subscribeOn(Schedulers.io())
                                                   .observeOn(AndroidSchedulers.mainThread()),
                                      new ResultCallback<Singleton>() {
                                          @Override
                                          public void onNext(Singleton result) {
                                              followEvent.trackSuccess();
                                              // The header is always item 0 (see showProfile), so
                                              // it is replaced with a copy marked as followed
                                              // without reloading the profile.
                                              profileListAdapter.replaceItem(0, profileService.createAdapter(profile.withFollower()));
                                          }

                                          @Override
                                          public void onError(Throwable e) {
                                              followEvent.trackFailure(e);
                                              timber.log.Timber.e(e, "follow request failed");
                                          }

                                          @Override
                                          public void onCompleted() {
                                          }
                                      });
            }
        });

        createSubscriptions.subscribe(profileService.getUnfollowClicks(), new Action1<UserProfile>() {
            @Override
            public void call(final UserProfile profile) {
                // Unlike follow, this path has no banned check.
                final Unfollow unfollowEvent = new Unfollow(Follow.FollowSource.PROFILE);

                createSubscriptions.subscribeWithCallback(followService.unfollow(profile.getId())
                                                   .subscribeOn(Schedulers.io())
                                                   .observeOn(AndroidSchedulers.mainThread()),
                                      new ResultCallback<Singleton>() {
                                          @Override
                                          public void onNext(Singleton result) {
                                              unfollowEvent.trackSuccess();
                                              // Item 0 is swapped for a copy without the follower,
                                              // mirroring the follow path.
                                              profileListAdapter.replaceItem(0, profileService.createAdapter(profile.withoutFollower()));
                                          }

                                          @Override
                                          public void onError(Throwable e) {
                                              unfollowEvent.trackFailure(e);
                                              timber.log.Timber.e(e, "unfollow request failed");
                                          }

                                          @Override
                                          public void onCompleted() {
                                          }
                                      });
            }
        });

        // Tracked once per onCreate, not on each resume.
        new ProfileShown().track();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume without invalidating the cache; only pull-to-refresh passes
        // true.
        loadProfile(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.user_profile_menu, menu);
        // getColor returns a resolved color value, not a resource id, and that value is what
        // setTitleColor receives.
        int colorId = getResources().getColor(R.color.red_1);

        MenuItemUtils.setTitleColor(menu.findItem(R.id.action_report_user), colorId);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as true for the two handled ids; any other id takes the superclass result.
        boolean handled = true;

        switch (item.getItemId()) {
            case R.id.action_report_user:
                reportUser();
                break;
            case R.id.action_share_user:
                shareUser();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    private void shareUser() {
        // With a null externalUrl nothing happens: no share and no analytics event.
        String externalUrl = profileService.getExternalUrl();
        if (externalUrl != null) {
            new ShareUserProfile().track();
            shareHelper.share(externalUrl, this);
        }
    }

    /**
     * Opens a report sheet; the chosen reason is sent with userId and tracked as a ReportFeedPost
     * event.
     */
    private void reportUser() {
        new ReportBottomSheet(this, new Action1<String>() {
            @Override
            public void call(final String reason) {
                final ReportFeedPost reportEvent = new ReportFeedPost(reason);

                createSubscriptions.subscribeWithCallback(reportService.reportUser(userId, reason)
                                                  .subscribeOn(Schedulers.io())
                                                  .observeOn(AndroidSchedulers.mainThread()),
                                      new ResultCallback<Singleton>() {
                    @Override
                    public void onNext(Singleton result) {
                        reportEvent.trackSuccess();
                        // The toast appears only when a result arrives; errors are logged and
                        // tracked without telling the user.
                        Toast.makeText(UserProfileActivity.this, R.string.report_sent, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        timber.log.Timber.e(e, "error when reporting user");
                        reportEvent.trackFailure(e);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
            }
        }).show();
    }

    /**
     * invalidateCache is true for pull-to-refresh and false for onResume. Each call adds a new
     * subscription to createSubscriptions.
     */
    private void loadProfile(boolean invalidateCache) {
        Observable<UserProfileData> singleProfileAndPost = profileService.loadProfile(userId, invalidateCache)
                                                                        .subscribeOn(Schedulers.io())
                                                                        .observeOn(AndroidSchedulers.mainThread());

        createSubscriptions.subscribeWithCallback(singleProfileAndPost, new ResultCallback<UserProfileData>() {
            @Override
            public void onNext(UserProfileData result) {
                showProfile(result);
            }

            @Override
            public void onError(Throwable e) {
                timber.log.Timber.e(e, "load user posts and profile failed");
            }

            @Override
            public void onCompleted() {
                // The refresh spinner is stopped in onCompleted, not in onNext.
                userProfileRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Clearing first keeps the header at index 0, which the follow and unfollow handlers rely on
     * when they call replaceItem(0, ...).
     */
    private void showProfile(UserProfileData profileData) {
        profileListAdapter.clear();
        toolbarHelper.setTitle(profileService.getName());

        profileListAdapter.addItem(profileData.adapter);
        profileListAdapter.addItems(profileData.feedItems);
    }

    /**
     * Appends rather than clears, so each page adds to the rows already shown.
     */
    private void loadMorePosts() {
        Observable<List<PhotoRowAdapter>> musicVideos = profileService.loadFeed(userId)
                                                                        .subscribeOn(Schedulers.io())
                                                                        .observeOn(AndroidSchedulers.mainThread());

        createSubscriptions.subscribeWithCallback(musicVideos, new ResultCallback<List<PhotoRowAdapter>>() {
            @Override
            public void onNext(List<PhotoRowAdapter> result) {
                profileListAdapter.addItems(result);
            }

            @Override
            public void onError(Throwable e) {
                timber.log.Timber.e(e, "load more user posts failed");
            }

            @Override
            public void onCompleted() {
            }
        });
    }

}
