/*
 * Dagger component that injects a SettingsActivity's fields and declares no modules.
 */
package com.seltatia.settings.ui;

import dagger.Component;

@Component
public interface SettingsComponent {

  void inject(SettingsActivity activity);
}
