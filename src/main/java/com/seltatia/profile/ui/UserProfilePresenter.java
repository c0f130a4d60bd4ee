package com.seltatia.profile.ui;

import android.app.Activity;

import com.bumptech.glide.RequestManager;

import com.seltatia.feed.FeedItem;
import com.seltatia.feed.FeedRepository;
import com.seltatia.feed.followers.FollowersActivity;
import com.seltatia.feed.followers.FollowingActivity;
import com.seltatia.feed.ui.FeedRowBuilder;
import com.seltatia.feed.ui.PhotoRowAdapter;
import com.seltatia.profile.ProfileApi;
import com.seltatia.profile.UserProfile;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Loads a user's profile and photo rows, and exposes follow and unfollow clicks as streams for the
 * screen to subscribe to.
 */
public class UserProfilePresenter {

  private final ProfileApi profileRepository;
  private final FeedRowBuilder feedMapper;
  private final RequestManager glide;
  private final Activity activity;
  private String name;
  private String externalUrl;
  private final FeedRepository feed;
  private com.jakewharton.rxrelay.PublishRelay<UserProfile> followClicks = com.jakewharton.rxrelay.PublishRelay.create();
  private com.jakewharton.rxrelay.PublishRelay<UserProfile> unfollowClicks = com.jakewharton.rxrelay.PublishRelay.create();

  /**
   * Records the image and post ids as the feed's next cursor before opening the details screen.
   */
  private Action1<FeedItem> feedItemClickListener = new Action1<FeedItem>() {
    @Override public void call(FeedItem feedItem) {
      onFeedItemClick(feedItem);
    }

    private void onFeedItemClick(FeedItem item) {
      feed.setNextCursor(item.user.id, item.postId);
      UserProfileDetailsActivity.start(activity, item.user.id, item.user.username);
    }
  };

  public UserProfilePresenter(FeedRepository feed, ProfileApi profileRepository, RequestManager glide, Activity activity) {
    this.feed = feed;
    this.profileRepository = profileRepository;
    this.feedMapper = new FeedRowBuilder(glide);
    this.glide = glide;
    this.activity = activity;
  }

  /**
   * Nothing is fetched until subscription. An IOException from the fetch reaches the subscriber as
   * onError.
   */
  public Observable<UserProfileData> loadProfile(final String userId, final boolean refresh) {
    return Observable.fromCallable(new Callable<UserProfileData>() {
      @Override public UserProfileData call() throws Exception {
        return fetchProfileData();
      }

      public UserProfileData fetchProfileData() throws Exception {
        return fetchProfile(userId, refresh);
      }
    });
  }

  /**
   * Always refreshes the user's feed page and ignores any refresh flag.
   */
  public Observable<List<PhotoRowAdapter>> loadFeed(final String userId) {

    return Observable.fromCallable(new Callable<List<PhotoRowAdapter>>() {
      @Override public List<PhotoRowAdapter> call() throws Exception {
        return fetchFeedItems();
      }

      public List<PhotoRowAdapter> fetchFeedItems() throws Exception {
        return fetchFeed(userId);
      }
    });
  }

  public String getName() {
    return name;
  }

  public String getExternalUrl() {
    return externalUrl;
  }

  public Observable<UserProfile> getFollowClicks() {
    return followClicks;
  }

  public Observable<UserProfile> getUnfollowClicks() {
    return unfollowClicks;
  }

  /**
   * Each action captures this profile, so a click always emits the profile that the item was built
   * for.
   */
  public UserProfileItemAdapter createAdapter(final UserProfile profile) {
    UserProfileItemAdapter adapter = new UserProfileItemAdapter(profile, glide);

    adapter.setOnFollowClick(new Action0() {
        @Override public void call() {
          followClicks.call(profile);
        }
      }
    );

    adapter.setOnUnfollowClick(new Action0() {
      @Override public void call() {
        unfollowClicks.call(profile);
      }
    });

    adapter.setOnFollowingClick(new Action0() {
      @Override public void call() {
        FollowingActivity.start(activity, profile.getId());
      }
    });

    adapter.setOnFollowersClick(new Action0() {
      @Override public void call() {
        FollowersActivity.start(activity, profile.getId());
      }
    });

    return adapter;
  }

  private List<PhotoRowAdapter> fetchFeed(String userId) throws IOException {
    List<FeedItem> feedItems = feed.refreshUserFeedPage(userId).getItems();
    return feedMapper.buildRows(feedItems, feedItemClickListener);
  }

  private UserProfileData fetchProfile(String userId, boolean refresh) throws IOException {
    UserProfile profile = profileRepository.fetchProfile(userId);
    // For a banned profile no posts are requested, and the rows are built from an empty list.
    List<FeedItem> feedItems = profile.isBanned() ? Collections.<FeedItem>emptyList() : feed.fetchUserPage(userId, userId, refresh).getItems();
    List<PhotoRowAdapter> feedRows = feedMapper.buildRows(feedItems, feedItemClickListener);
    UserProfileItemAdapter adapter = createAdapter(profile);
    // name and externalUrl are set only after a successful fetch, on the thread that ran it; until then
    // getName and getExternalUrl return null.
    name = profile.getUsername();
    externalUrl = profile.getExternalUrl();
    return new UserProfileData(adapter, feedRows);
  }
}
