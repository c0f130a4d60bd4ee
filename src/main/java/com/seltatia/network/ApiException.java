package com.seltatia.network;

import java.io.IOException;

/**
 * An unsuccessful HTTP answer (other than 401), raised by AuthErrorInterceptor. The error code is
 * the "status" text of a 4xx body, or empty when there was none.
 */
public class ApiException extends IOException {

    private final String errorCode;

    public ApiException(int httpCode, String url, String errorCode) {
        super("HTTP " + httpCode + " for " + url + (errorCode.isEmpty() ? "" : ": " + errorCode));
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
