/*
 * Dagger component contract that injects a BootstrapIntentService and exposes a TokenUploader.
 */
package com.seltatia.services.bootstrap;

import com.seltatia.notifications.TokenUploader;

import dagger.Component;

@Component
public interface BootstrapComponent {
    void inject(BootstrapIntentService service);

    TokenUploader tokenUploader();
}
