/*
 * Uploads a new post to /feed as a multipart form. The location, title and style id go as named
 * text parts, and the image is a prebuilt MultipartBody.Part that carries its own name and
 * headers.
 */
package com.seltatia.api2;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface PostUploadApi {

    @POST("/feed")
    @Multipart
    Call<PostResponse> uploadPost(@Part("lat") RequestBody lat, @Part("lng") RequestBody lng, @Part("title") RequestBody title, @Part("style_id") RequestBody styleId, @Part MultipartBody.Part image);
}
