/*
 * Dagger component whose only job is filling RedirectProfileIntentService's injected field.
 */
package com.seltatia.profile.jobs;

import dagger.Component;

@Component
public interface RedirectProfileComponent {
    void inject(RedirectProfileIntentService intentService);
}
