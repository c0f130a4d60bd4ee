/*
 * OkHttp interceptor that inspects each response after the rest of the chain has run. A 401
 * response is handed back to the caller unchanged after the router call. Any other non-2xx
 * response is closed and replaced by an ApiException that holds the code, the request URL and a
 * message read from the JSON error body.
 */
package com.seltatia.network;

import com.seltatia.login.LoginRouter;
import com.seltatia.util.IoUtils;
import com.squareup.moshi.Moshi;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

import java.io.IOException;

/**
 * Interceptor that opens the starter screen if a request returns status code 401
 * and throws an ApiException for other unsuccessful responses
 */
public class AuthErrorInterceptor implements Interceptor {

    private LoginRouter loginRouter;
    private final Moshi moshi;

    public AuthErrorInterceptor(LoginRouter loginRouter, Moshi moshi) {
        this.loginRouter = loginRouter;
        this.moshi = moshi;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (response.code() == 401) {
            loginRouter.openStarterScreen();
        } else if (!response.isSuccessful()) {
            final String errorMessage = parseErrorMessage(response);
            IoUtils.closeQuietly(response);
            throw new ApiException(response.code(), request.url().toString(), errorMessage);
        }
        return response;
    }

    private String parseErrorMessage(Response response) throws IOException {
        String errorMessage = "";
        // Only 4xx bodies are parsed, so 5xx responses always give an empty message.
        if (response.code() >= 400 && response.code() < 500) {
            try {
                // This reads the body stream, so it must run before closeQuietly in intercept.
                // Malformed JSON, a null body or a null parse result all end in the catch and
                // leave the message empty.
                final StatusResponse statusResponse = moshi.adapter(StatusResponse.class).fromJson(response.body().source());
                if (statusResponse.status != null) {
                    errorMessage = statusResponse.status;
                }
            } catch (Throwable e) {
                timber.log.Timber.w("failed to parse error");
            }
        }
        return errorMessage;
    }
}
