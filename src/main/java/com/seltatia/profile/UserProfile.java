/*
 * Value object for one user's profile, built from server data by UserProfileMapper or from
 * preferences by ProfileStorage. Most fields are final; changes such as a new follower or a
 * removed post are made by with and without methods that return a copy with one value changed and
 * every other field carried over. username is the only field with a setter and is changed in
 * place.
 */
package com.seltatia.profile;

import com.seltatia.util.StringUtils;

public class UserProfile {

  private final String id;
  private String username;
  private final String photoUrl;
  private final int followersCount;
  private final int followingsCount;
  private final long postCount;
  private boolean followed;
  private final boolean follower;
  private final boolean banned;
  private final boolean bannedPosts;
  private final String externalUrl;

  /**
   * Parameter order differs from field order: postCount comes before followersCount and
   * followingsCount, and every copy method, the mapper and ProfileStorage pass arguments in this
   * order.
   */
  public UserProfile(String id, String username, String photoUrl, long postCount, int followersCount, int followingsCount, boolean followed, boolean follower, boolean banned, boolean bannedPosts, String externalUrl) {
    this.id = id;
    this.username = username;
    this.photoUrl = photoUrl;
    this.followersCount = followersCount;
    this.followingsCount = followingsCount;
    this.postCount = postCount;
    this.followed = followed;
    this.follower = follower;
    this.banned = banned;
    this.bannedPosts = bannedPosts;
    this.externalUrl = externalUrl;
  }

  public boolean hasUsername() {
    return !StringUtils.isEmpty(username);
  }

  /**
   * A guest (also called ghost) has an account but no username yet.
   */
  public boolean isGuest() {
    return !hasUsername();
  }

  public boolean isGhost() {
    return isGuest();
  }

  public String getPhotoUrl() {
    return photoUrl;
  }

  public String getId() {
    return id;
  }

  public String getUsername() {
    return username;
  }

  public long getPostCount() {
    return postCount;
  }

  public String getThumbnailUrl() {
    // Appends a width query to photoUrl, for example "/p/1" becomes "/p/1?w=100".
    return photoUrl + "?w=100";
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public UserProfile withoutPhotoUrl() {
    // Copies every field except photoUrl, which becomes null.
    return new UserProfile(id, username, null, postCount, followersCount, followingsCount, followed, follower, banned, bannedPosts, externalUrl);
  }

  public int getFollowersCount() {
    return followersCount;
  }

  public int getFollowingsCount() {
    return followingsCount;
  }

  public boolean isFollowed() {
    return followed;
  }

  public boolean isFollower() {
    return follower;
  }

  public UserProfile withFollower() {
    // Marks the profile as followed and raises followersCount by one, for example 10 to 11;
    // withoutFollower reverses both.
    return new UserProfile(id, username, photoUrl, postCount, followersCount + 1, followingsCount, true, follower, banned, bannedPosts, externalUrl);
  }

  public UserProfile withFollowing() {
    return new UserProfile(id, username, photoUrl, postCount, followersCount, followingsCount + 1, followed, follower, banned, bannedPosts, externalUrl);
  }

  public UserProfile withoutFollowing() {
    // No bound check is made: each count moves by exactly one from whatever value is stored.
    return new UserProfile(id, username, photoUrl, postCount, followersCount, followingsCount - 1, followed, follower, banned, bannedPosts, externalUrl);
  }

  public UserProfile withoutFollower() {
    return new UserProfile(id, username, photoUrl, postCount, followersCount - 1, followingsCount, false, follower, banned, bannedPosts, externalUrl);
  }

  public UserProfile withoutPost() {
    return new UserProfile(id, username, photoUrl, postCount - 1, followersCount, followingsCount, followed, follower, banned, bannedPosts, externalUrl);
  }

  public boolean isBanned() {
    return banned;
  }

  public boolean isBannedPosts() {
    return bannedPosts;
  }

  public String getExternalUrl() {
    return externalUrl;
  }
}
