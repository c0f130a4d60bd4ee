/*
 * Declares the injection entry point for SetupProfileActivity's @Inject fields.
 */
package com.seltatia.login.ui;

import dagger.Component;

@Component()
public interface SetupProfileActivityComponent {

    void inject(SetupProfileActivity activity);
}
