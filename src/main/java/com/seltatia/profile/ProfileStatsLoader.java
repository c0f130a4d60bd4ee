/*
 * Reports whether the last-likes stats show a positive total. getStats fetches the full stats,
 * pushes that yes-or-no answer into a BehaviorRelay and returns the per-post counts;
 * hasFeedUpdates merges the relay with a short fetch, so subscribers get the last cached answer at
 * once and a fresh answer when it arrives.
 */
package com.seltatia.profile;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.seltatia.api2.LastLikesResponse;
import com.seltatia.api2.UserApi;
import com.seltatia.util.ObjectUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ProfileStatsLoader {

  /**
   * Holds the most recent flag and replays it to each new subscriber; as a relay it never
   * completes or errors.
   */
  private final BehaviorRelay<Boolean> cache = BehaviorRelay.create();
  private final UserApi api;

  public ProfileStatsLoader(UserApi api) {
    this.api = api;
  }

  public Observable<Boolean> hasFeedUpdates() {
    // fetchStats(false) asks for the short form; any failure becomes false and the call runs on
    // the io scheduler, so the merged stream never errors.
    final Observable<Boolean> fresh = Observable.fromCallable(new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        LastLikesResponse response = fetchStats(false);
        return hasPositiveCount(response);
      }
    }).onErrorReturn(new Func1<Throwable, Boolean>() {
      @Override
      public Boolean call(Throwable throwable) {
        return false;
      }
    }).subscribeOn(Schedulers.io());
    // Because the relay never completes, the merged Observable stays open after fresh emits; an
    // empty relay adds nothing until getStats publishes.
    return cache.asObservable().mergeWith(fresh);
  }

  private void publishCache(boolean value) {
    cache.call(value);
  }

  public Map<String, Integer> getStats() throws IOException {
    LastLikesResponse stats = fetchStats(true);
    publishCache(hasPositiveCount(stats));
    return stats.postCounts;
  }

  private boolean hasPositiveCount(LastLikesResponse stats) {
    // A null total counts as 0: total 3 gives true, while 0 or null gives false.
    return ObjectUtils.firstNonNull(stats.total, 0) > 0;
  }

  private LastLikesResponse fetchStats(Boolean fullStats) throws IOException {
    LastLikesResponse body = api.getLastLikes(fullStats).execute().body();
    if (body == null) {
      throw new IOException("Stats response has no body");
    }
    return body;
  }
}
