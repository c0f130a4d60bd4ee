/*
 * Declares the Retrofit calls on a post's comments: a paged list, add, report and delete. Each
 * returns a Call that the caller must execute or enqueue.
 */
package com.seltatia.api2;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CommentApi {

    /**
     * Retrofit leaves a null limit, offset or order out of the query string, so passing null drops
     * that parameter.
     */
    @GET("/post/{post_id}/comments") Call<CommentsResponse> listComments(
            @Path("post_id") String postId,
            @Query("limit") Integer limit,
            @Query("offset") Integer offset,
            @Query("order") String order);

    /**
     * The message travels as a URL-encoded query parameter rather than a request body, and the
     * reply is handed back as a raw ResponseBody.
     */
    @POST("/post/{post_id}/comments") Call<ResponseBody> addComment(@Path("post_id") String post_id, @Query("message") String message);

    @POST("/post/{post_id}/comments/{comment_id}/report") Call<ResponseBody> reportComment(@Path("post_id") String postId, @Path("comment_id") String comment_id, @Query("type") String type);

    @DELETE("/post/{post_id}/comments/{comment_id}") Call<ResponseBody> deleteComment(
            @Path("post_id") String postId,
            @Path("comment_id") String comment_id);
}
