/*
 * Adds the stored user's id and access token to each OkHttp request passing through, as
 * prisma-user-id and prisma-user-token headers, when SessionManager reports a session; without one
 * the request goes on unchanged.
 */
package com.seltatia.auth;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

import java.io.IOException;

public class AuthInterceptor implements Interceptor {

  private SessionManager sessionManager;

  public AuthInterceptor(SessionManager sessionManager) {
    this.sessionManager = sessionManager;
  }

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    Request request = chain.request();

    if (sessionManager.getSession() != null) {
      Request.Builder builder = chain.request().newBuilder();
      builder.header("prisma-user-id", sessionManager.getSession().userId);
      builder.header("prisma-user-token", sessionManager.getSession().accessToken);
      request = builder.build();
    }

    return chain.proceed(request);
  }
}
