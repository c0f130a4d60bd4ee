package com.seltatia.auth;

import g.aa;
import g.ac;
import g.u;

import java.io.IOException;

public class AuthInterceptor implements u {

  private SessionManager sessionManager;

  public AuthInterceptor(SessionManager sessionManager) {
    this.sessionManager = sessionManager;
  }

  @Override
  public ac a(u.a_2 chain) throws IOException {
    aa request = chain.a();

    // Without a session the request goes on unchanged; otherwise the user id and access token are
    // attached under prisma-user-id and prisma-user-token.
    if (sessionManager.getSession() != null) {
      aa.a_2 builder = chain.a().e();
      builder.b("prisma-user-id", sessionManager.getSession().userId);
      builder.b("prisma-user-token", sessionManager.getSession().accessToken);
      request = builder.b();
    }

    return chain.a(request);
  }
}
