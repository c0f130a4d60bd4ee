/*
 * Retrofit endpoints that fetch styles by code and id, and upload an image with its signature in
 * the prisma-image-sign header.
 */
package com.seltatia.styles.api;

import com.seltatia.styles.api.model.StyleCodesRequest;
import com.seltatia.styles.api.model.StylesResponse;
import com.seltatia.styles.api.model.UploadResponse;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface StylesApi {
    @POST("/styles")
    Call<StylesResponse> postStyles(@Body StyleCodesRequest request);

    @POST("/upload/image")
    Call<UploadResponse> uploadImage(@Body RequestBody image, @Header("prisma-image-sign") String signature);
}
