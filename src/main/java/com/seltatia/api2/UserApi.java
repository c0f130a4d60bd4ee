/*
 * Retrofit endpoints to look up a user by name, by id or as the current account, and to rename the
 * current user. Others upload or delete the profile image, fetch recent like counts, report a user
 * and list banned posts.
 */
package com.seltatia.api2;

import com.seltatia.util.Singleton;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserApi {

    @GET("/user")
    Call<UserResponse> getUserByUsername(@Query("username") String username);

    @GET("/user/{user_id}")
    Call<UserResponse> getUser(@Path("user_id") String id);

    @GET("/user/me")
    Call<UserResponse> getMe();

    @PUT("/user/me")
    Call<Object> updateMe(@Body UserUpdate update);

    @Multipart
    @POST("/user_image")
    Call<Singleton> uploadUserImage(@Part MultipartBody.Part image);

    @DELETE("/user_image")
    Call<Singleton> deleteUserImage();

    @GET("/last_likes")
    Call<LastLikesResponse> getLastLikes(@Query("reset") Boolean reset);

    @POST("/user/{user_id}/report")
    Call<Singleton> reportUser(@Path("user_id") String id, @Query("type") String type);

    /**
     * The literal mode=banned stays fixed in the relative URL, and the path id is filled in around
     * it.
     */
    @GET("/user/{user_id}/posts?mode=banned")
    Call<FeedPage> getBannedPosts(@Path("user_id") String id);
}
