/*
 * Dagger component whose only job is filling BlockedAccountActivity's injected fields.
 */
package com.seltatia.profile.blockedaccount;

import dagger.Component;

@Component
public interface BlockedAccountComponent {
    void inject(BlockedAccountActivity activity);

}
