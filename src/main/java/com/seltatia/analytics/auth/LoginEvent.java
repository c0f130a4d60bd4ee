/*
 * Defines the "login" result event and tags it with the login method in lower case, so EMAIL is
 * sent as "email".
 */
package com.seltatia.analytics.auth;

import com.seltatia.analytics.core.ResultEvent;

import java.util.Locale;

public class LoginEvent extends ResultEvent {

    public enum LoginMethod {
        FACEBOOK,
        EMAIL,
        PHONE,
    }

    public LoginEvent(LoginMethod method) {
        super("login");
        tag = method.name().toLowerCase(Locale.ROOT);
    }

}
