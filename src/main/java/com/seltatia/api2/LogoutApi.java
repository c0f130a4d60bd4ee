/*
 * Retrofit logout call that sends the user id and the token as request headers rather than in a
 * body.
 */
package com.seltatia.api2;

import com.seltatia.util.Singleton;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface LogoutApi {

    @POST("/auth/logout")
    Call<Singleton> logout(@Header("prisma-user-id") String userId, @Header("prisma-user-token") String userToken);
}
