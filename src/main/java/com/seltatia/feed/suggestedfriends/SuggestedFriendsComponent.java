/*
 * Declares the one method that fills SuggestedFriendsActivity's injected fields.
 */
package com.seltatia.feed.suggestedfriends;

import dagger.Component;

@Component()
public interface SuggestedFriendsComponent {
    void inject(SuggestedFriendsActivity activity);
}
