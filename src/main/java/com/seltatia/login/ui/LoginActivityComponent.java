/*
 * Declares the one injection entry point that fills LoginActivity's @Inject fields.
 */
package com.seltatia.login.ui;

import dagger.Component;

@Component
public interface LoginActivityComponent {

    void inject(LoginActivity activity);
}
