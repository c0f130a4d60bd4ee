/*
 * Converts the API user model into the app's UserProfile, filling defaults for missing optional
 * values.
 */
package com.seltatia.profile;

import com.seltatia.util.ObjectUtils;

public class UserProfileMapper {

  /**
   * Null counts become 0 and null flags become false. isFollower fills follower, and externalUrl
   * fills externalUrl.
   */
  public static UserProfile toUserProfile(com.seltatia.api2.UserProfile apiProfile) {
    // isFollowing fills followed; id, username, imageUrl and postCount are passed through without
    // defaults.
    return new UserProfile(apiProfile.id, apiProfile.username, apiProfile.imageUrl, apiProfile.postCount,
      ObjectUtils.firstNonNull(apiProfile.followerCount, 0),
      ObjectUtils.firstNonNull(apiProfile.followingCount, 0),
      ObjectUtils.firstNonNull(apiProfile.isFollowing, false),
      ObjectUtils.firstNonNull(apiProfile.isFollower, false),
      ObjectUtils.firstNonNull(apiProfile.banned, false),
      ObjectUtils.firstNonNull(apiProfile.bannedPosts, false),
      apiProfile.externalUrl
    );
  }
}
