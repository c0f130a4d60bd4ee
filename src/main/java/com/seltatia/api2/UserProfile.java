/*
 * Full profile of a user as returned by the user endpoints, with counts, relationship flags, ban
 * flags and an external link.
 */
package com.seltatia.api2;

import com.squareup.moshi.Json;

public class UserProfile {

    @Json(name = "id")
    public String id;
    @Json(name = "username")
    public String username;
    @Json(name = "image_url")
    public String imageUrl;
    /**
     * Every field is boxed, so a missing key leaves null, and unboxing such a count throws a
     * NullPointerException.
     */
    @Json(name = "post_count")
    public Long postCount;
    @Json(name = "follower_count")
    public Integer followerCount;
    @Json(name = "following_count")
    public Integer followingCount;
    @Json(name = "is_following")
    public Boolean isFollowing;
    @Json(name = "is_follower")
    public Boolean isFollower;
    @Json(name = "banned")
    public Boolean banned;
    @Json(name = "banned_posts")
    public Boolean bannedPosts;
    @Json(name = "external_url")
    public String externalUrl;
}
