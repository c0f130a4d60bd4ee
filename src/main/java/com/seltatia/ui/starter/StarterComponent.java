/*
 * Declares the single injection entry point for StarterActivity.
 */
package com.seltatia.ui.starter;

import dagger.Component;

@Component
public interface StarterComponent {

    void inject(StarterActivity starterActivity);
}
