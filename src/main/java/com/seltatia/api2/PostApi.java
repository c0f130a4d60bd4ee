/*
 * Retrofit endpoints for feeds, single posts and a user's posts, likes, likers and like locations,
 * post deletion and reporting, and friend suggestions. The feed-style lists return a FeedPage
 * whose nextMaxId matches the max_id query, while likers and suggestions page by limit and offset.
 */
package com.seltatia.api2;

import com.seltatia.util.Singleton;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PostApi {

    @GET("/feed")
    Call<FeedPage> getFeed(@Query("lat") Double lat, @Query("lng") Double lng, @Query("max_id") String maxId, @Query("mode") String mode,
                                            @Query("limit") Integer limit);

    @GET("/feed_by_style")
    Call<FeedPage> getFeedByStyle(@Query("style_id") String styleId, @Query("max_id") String maxId, @Query("limit") int limit);

    @GET("/post/{post_id}")
    Call<PostResponse> getPost(@Path("post_id") String id);

    @GET("/user/{id}/posts")
    Call<FeedPage> getUserPosts(@Path("id") String id, @Query("max_id") String maxId, @Query("limit") int limit);


    @POST("/post/{post_id}/like")
    Call<Object> likePost(@Path("post_id") String id, @Query("lat") Double lat, @Query("lng") Double lng);

    @POST("/post/{post_id}/unlike")
    Call<Object> unlikePost(@Path("post_id") String id);

    @GET("/post/{post_id}/likers")
    Call<LikersResponse> getLikers(@Path("post_id") String id, @Query("limit") Integer limit, @Query("offset") Integer offset);

    @DELETE("/post/{post_id}")
    Call<Singleton> deletePost(@Path("post_id") String id);

    @POST("/post/{post_id}/report")
    Call<FeedPage> reportPost(@Path("post_id") String id, @Query("type") String type);

    @GET("/post/{post_id}/likes_map")
    Call<LikesMap> getLikesMap(@Path("post_id") String id);

    @GET("/friends_suggest")
    Call<UsersResponse> getFriendsSuggest(@Query("limit") Integer limit, @Query("offset") Integer offset);
}
