/*
 * Routes session calls to SessionStore: login wraps the token and user id in Credentials and saves
 * them, while isLoggedIn and getSession read what the store has cached or reloads.
 */
package com.seltatia.auth;

public class SessionManager {

    private final SessionStore sessionStore;

    public SessionManager(SessionStore sessionStore) {
        this.sessionStore = sessionStore;
    }

    public boolean isLoggedIn() {
        return sessionStore.getSession() != null;
    }

    public void login(String accessToken, String userId) {
        Credentials result = new Credentials(accessToken, userId);
        sessionStore.saveSession(result);
    }

    public Credentials getSession() {
        return sessionStore.getSession();
    }

}
