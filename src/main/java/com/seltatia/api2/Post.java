/*
 * Maps one post JSON object onto boxed fields that stay null when a key is missing. The nested
 * style and the author user are mapped to their own objects.
 */
package com.seltatia.api2;

import com.squareup.moshi.Json;

public class Post {

    @Json(name = "id")
    public String id;
    @Json(name = "style")
    public PostStyle style;
    @Json(name = "location")
    public String location;
    @Json(name = "lat")
    public Double lat;
    @Json(name = "lng")
    public Double lng;
    @Json(name = "title")
    public String title;
    @Json(name = "external_url")
    public String externalUrl;
    @Json(name = "image_url")
    public String imageUrl;
    /**
     * Both dimensions are boxed and may be null, so check them before dividing one by the other.
     */
    @Json(name = "image_width")
    public Integer imageWidth;
    @Json(name = "image_height")
    public Integer imageHeight;
    @Json(name = "created_at")
    public Long createdAt;
    @Json(name = "liked")
    public Boolean liked;
    @Json(name = "user")
    public User user;
    @Json(name = "like_count")
    public Integer likeCount;
    @Json(name = "comment_count")
    public Integer commentCount;
}
