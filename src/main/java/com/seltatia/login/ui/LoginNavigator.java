/*
 * Sends the user to LoginActivity, either with a chosen forward code or, when LoginInteractor
 * reports no authorization, with 0 so no login flow starts by itself.
 */
package com.seltatia.login.ui;

import android.app.Activity;

import com.seltatia.login.LoginInteractor;

public class LoginNavigator {

    private final LoginInteractor loginService;

    public LoginNavigator(LoginInteractor loginService) {
        this.loginService = loginService;
    }

    public void navigateToLogin(Activity activity, int loginRequestCode) {
        LoginActivity.startWithForward(activity, loginRequestCode);
    }

    public boolean redirectIfLoggedOut(Activity activity) {
        boolean isLoggedOut = !loginService.isAuthorized();
        if (isLoggedOut) {
            LoginActivity.startWithForward(activity, 0);
        }
        // True exactly when the login screen was launched.
        return isLoggedOut;
    }
}
