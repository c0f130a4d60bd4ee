/*
 * Retrofit endpoints to follow or unfollow a user and to page through a user's followers and
 * followings by limit and offset.
 */
package com.seltatia.api2;

import com.seltatia.util.Singleton;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FollowApi {

    @PUT("/user/{user_id}/follow")
    Call<Singleton> follow(@Path("user_id") String id);

    @PUT("/user/{user_id}/unfollow")
    Call<Singleton> unfollow(@Path("user_id") String id);

    @GET("/user/{user_id}/followers")
    Call<FollowersResponse> getFollowers(@Path("user_id") String id, @Query("limit") Integer limit, @Query("offset") Integer offset);

    @GET("/user/{user_id}/followings")
    Call<FollowingsResponse> getFollowings(@Path("user_id") String id, @Query("limit") Integer limit, @Query("offset") Integer offset);
}
