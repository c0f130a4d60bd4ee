/*
 * Retrofit interface that posts login request bodies to the two /auth endpoints; both calls return
 * an AuthResponse.
 */
package com.seltatia.api2;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AuthApi {

    @POST("/auth/facebook")
    Call<AuthResponse> loginFacebook(@Body TokenRequest tokenRequest);

    @POST("/auth/accountkit")
    Call<AuthResponse> loginAccountKit(@Body VerifyCodeRequest request);
}
