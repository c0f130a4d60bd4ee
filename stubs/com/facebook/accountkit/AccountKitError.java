// Stand-in for Facebook Account Kit's AccountKitError (not served on Maven Central): an error kind with its message.
package com.facebook.accountkit;

public class AccountKitError {

    public enum Type {
        INTERNAL_ERROR("An internal error occurred");

        private final String message;

        Type(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    private final Type errorType;

    public AccountKitError(Type errorType) {
        this.errorType = errorType;
    }

    public Type getErrorType() {
        return errorType;
    }
}
