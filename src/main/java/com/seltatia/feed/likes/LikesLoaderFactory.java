/*
 * Runs post-like actions against the API. toggleLike sends a like or an unlike based on the item's
 * current state, and on success puts the toggled item in the post cache before subscribers see it.
 * createLoader gives the paged source of users who liked a post.
 */
package com.seltatia.feed.likes;

import com.seltatia.api2.PostApi;
import com.seltatia.location.Coordinates;
import com.seltatia.location.LocationHelper;
import com.seltatia.feed.FeedItem;
import com.seltatia.feed.FeedUser;
import com.seltatia.feed.PostCache;
import com.seltatia.feed.followers.PagedLoader;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Action1;

public class LikesLoaderFactory {

  private final PostApi api;
  private final LocationHelper locationProvider;
  private final PostCache store;

  public LikesLoaderFactory(LocationHelper locationProvider, PostApi api, PostCache store) {
    this.locationProvider = locationProvider;
    this.api = api;
    this.store = store;
  }

  /**
   * The request is made on subscription; doOnNext runs only after a successful response, so a
   * failed request leaves the cache unchanged.
   */
  public Observable<FeedItem> toggleLike(final FeedItem item) {
    return Observable.fromCallable(new Callable<FeedItem>() {
      @Override
      public FeedItem call() throws Exception {
        return sendLikeUpdate(item);
      }
    }).doOnNext(new Action1<FeedItem>() {
      @Override
      public void call(FeedItem feedItem) {
        store.addPost(feedItem);
      }
    });
  }

  private FeedItem sendLikeUpdate(FeedItem item) throws IOException {
    // An item not liked yet gets a like, and one already liked gets an unlike.
    if (!item.liked) {
      // A like carries the last known location, if there is one
      Double latitude = null;
      Double longitude = null;
      // With no last known location both values stay null and the like is sent without one.
      Coordinates coordinates = locationProvider.lastKnownCoordinates();
      if (coordinates != null) {
        latitude = coordinates.latitude;
        longitude = coordinates.longitude;
      }
      // Any non-successful HTTP status becomes an IOException, which ends the Observable with an
      // error.
      if (!api.likePost(item.postId, latitude, longitude).execute().isSuccessful()) {
        throw new IOException("Like request failed");
      }
    } else {
      if (!api.unlikePost(item.postId).execute().isSuccessful()) {
        throw new IOException("Unlike request failed");
      }
    }
    // Reached only after the server accepted the change.
    return item.toggleLike();
  }

  /**
   * A new loader each call, so paging starts at offset 0 every time.
   */
  public PagedLoader<List<FeedUser>> createLoader(String postId) {
    return new LikesPageLoader(postId, api);
  }
}
