/*
 * Keeps the current user's profile in step between the server, reached through UserApi, and the
 * local copy held by ProfileStorage. Remote operations are wrapped in Observable.fromCallable, so
 * nothing runs until subscription and each subscription repeats the request; on success they
 * update the stored profile, as after a username change, photo deletion or upload. Counter changes
 * such as removePost and addFollowing touch only the local copy, and stats queries are handed to
 * ProfileStatsLoader.
 */
package com.seltatia.profile;

import com.seltatia.api2.FeedPage;
import com.seltatia.api2.UserApi;
import com.seltatia.api2.UserResponse;
import com.seltatia.api2.UserUpdate;
import com.seltatia.network.ApiException;
import com.seltatia.feed.FeedItem;
import com.seltatia.feed.FeedItemMapper;
import com.seltatia.rx.NoOpAction1;
import com.seltatia.util.Singleton;
import com.seltatia.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;

public class ProfileRepository {

  private final ProfileStorage storage;
  private final ProfileStatsLoader statsLoader;
  private final UserApi api;

  public ProfileRepository(ProfileStorage storage, ProfileStatsLoader statsLoader, UserApi api) {
    this.storage = storage;
    this.statsLoader = statsLoader;
    this.api = api;
  }

  public void setProfile(UserProfile profile) {
    storage.saveProfile(profile);
  }

  public UserProfile getProfile() {
    return storage.getProfile();
  }

  public boolean hasUsername() {
    UserProfile profile = getProfile();
    // Returns false when no profile is stored yet instead of failing on null.
    return profile == null ? false : profile.hasUsername();
  }

  public Observable<Singleton> updateUsername(final String username) {
    return Observable.fromCallable(new Callable<Singleton>() {
      @Override
      public Singleton call() throws Exception {
        setUsername(username);
        return Singleton.getInstance();
      }
    });
  }

  /**
   * The server is updated first and the local copy only after the call returns, so a failed
   * request leaves the stored username unchanged. Non-empty names are lowercased, for example
   * "Alice" becomes "alice"; values StringUtils.isEmpty accepts are sent as given. Exceptions
   * other than ApiException pass through unchanged.
   */
  private void setUsername(String username) throws Exception {
    try {
      if (!StringUtils.isEmpty(username)) {
        username = username.toLowerCase();
      }
      api.updateMe(new UserUpdate(username)).execute().body();
      UserProfile profile = storage.getProfile();
      // The stored object is changed in place, then saveProfile republishes it and rewrites the
      // preferences.
      profile.setUsername(username);
      storage.saveProfile(profile);
    } catch (ApiException e) {
      // "username_existed" maps to USERNAME_TAKEN and "invalid_username" to INVALID_USERNAME; any
      // other code, including null, becomes UNKNOWN.
      if ("username_existed".equals(e.getErrorCode())) {
        throw new UsernameException(UsernameException.UsernameError.USERNAME_TAKEN);
      } else if ("invalid_username".equals(e.getErrorCode())) {
        throw new UsernameException(UsernameException.UsernameError.INVALID_USERNAME);
      } else {
        throw new UsernameException(UsernameException.UsernameError.UNKNOWN);
      }
    }
  }

  public Observable<UserProfile> loadProfile() {
    return Observable.fromCallable(new Callable<UserProfile>() {
      @Override
      public UserProfile call() throws Exception {
        return fetchRemoteProfile();
      }
    });
  }


  /**
   * Runs on the caller's thread; the mapped profile replaces the stored one before being returned,
   * so loadProfile and uploadProfilePic both refresh local state through this method.
   */
  public UserProfile fetchRemoteProfile() throws IOException {
    UserResponse response = api.getMe().execute().body();
    com.seltatia.api2.UserProfile apiProfile = response.user;
    UserProfile userProfile = UserProfileMapper.toUserProfile(apiProfile);
    setProfile(userProfile);
    return userProfile;
  }

  public Observable<Singleton> deleteProfilePhoto() {
    return Observable.fromCallable(new Callable<Singleton>() {
      @Override
      public Singleton call() throws Exception {
        api.deleteUserImage().execute();
        return Singleton.getInstance();
      }
    })
      .doOnNext(new NoOpAction1<Singleton>() {
        @Override
        public void call(Singleton singleton) {
          clearPhotoUrl(singleton);
        }

        private void clearPhotoUrl(Singleton singleton) {
          UserProfile profile = storage.getProfile();
          storage.saveProfile(profile.withoutPhotoUrl());
        }
      });
  }

  public Observable<Singleton> uploadProfilePic(final File photo) {
    return Observable.fromCallable(new Callable<Singleton>() {
      @Override
      public Singleton call() throws Exception {
        // The file is sent as form field "image" with file name "image.jpg" and media type
        // image/jpeg, whatever its actual format.
        MultipartBody.Part multipart = MultipartBody.Part.createFormData("image", "image.jpg", RequestBody.create(MediaType.parse("image/jpeg"), photo));
        api.uploadUserImage(multipart).execute();
        // Refetching afterwards stores the photo URL the server now reports, since the upload
        // response itself is not read.
        fetchRemoteProfile();
        return Singleton.getInstance();
      }
    });
  }

  public boolean isCurrentUser(String userId) {
    // Compares against the stored profile's id, so a profile must already be stored when this is
    // called.
    return getProfile().getId().equals(userId);
  }

  public Map<String, Integer> getStats() throws IOException {
    return statsLoader.getStats();
  }

  /**
   * Local-only change: postCount of the stored copy drops by one, for example 4 becomes 3, with no
   * server call.
   */
  public void removePost() {
    UserProfile profile = storage.getProfile();
    storage.saveProfile(profile.withoutPost());
  }

  /**
   * The following count moves locally by one (5 to 6 here, back to 5 in removeFollowing); the
   * server is not contacted.
   */
  public void addFollowing() {
    UserProfile profile = storage.getProfile();
    storage.saveProfile(profile.withFollowing());
  }

  public void removeFollowing() {
    UserProfile profile = storage.getProfile();
    storage.saveProfile(profile.withoutFollowing());
  }

  public Observable<List<FeedItem>> fetchBannedPosts() {
    return Observable.fromCallable(new Callable<List<FeedItem>>() {
      @Override
      public List<FeedItem> call() throws Exception {
        return fetch();
      }

      private List<FeedItem> fetch() throws Exception {
        // Banned posts are requested for the stored profile's id, so a profile must be stored
        // before subscribing.
        FeedPage response = api.getBannedPosts(storage.getProfile().getId()).execute().body();
        return FeedItemMapper.fromListResponse(response);
      }
    });
  }
}
