/*
 * Wraps UserApi calls for looking up and reporting other users: the two lookups run on the
 * caller's thread and map the response's user into a UserProfile, while reportUser defers its
 * request until the returned Observable is subscribed.
 */
package com.seltatia.profile;

import com.seltatia.api2.UserApi;
import com.seltatia.api2.UserResponse;
import com.seltatia.util.Singleton;

import java.io.IOException;
import java.util.concurrent.Callable;

import rx.Observable;

public class ProfileApi {
  private final UserApi api;

  public ProfileApi(UserApi api) {
    this.api = api;
  }

  public UserProfile fetchProfile(String userId) throws IOException {
    // The body's user field goes through UserProfileMapper, which fills defaults for null counts
    // and flags.
    UserResponse response = api.getUser(userId).execute().body();
    return UserProfileMapper.toUserProfile(response.user);
  }

  public UserProfile fetchProfileByName(String username) throws IOException {
    UserResponse response = api.getUserByUsername(username).execute().body();
    return UserProfileMapper.toUserProfile(response.user);
  }

  public Observable<Singleton> reportUser(final String userId, final String reason) {
    return Observable.fromCallable(new Callable<Singleton>() {
      @Override
      public Singleton call() throws Exception {
        // The response is not read; the shared Singleton is emitted once execute() returns without
        // throwing.
        api.reportUser(userId, reason).execute();
        return Singleton.getInstance();
      }
    });
  }
}
