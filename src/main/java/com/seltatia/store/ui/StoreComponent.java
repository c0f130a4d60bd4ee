/*
 * Dagger component interface listing the four activities that can receive field injection.
 * StoreComponentImpl implements it by forwarding each inject call to a prebuilt members injector.
 */
package com.seltatia.store.ui;

import com.seltatia.store.collections.StoreItemActivity;
import com.seltatia.store.mystyles.MyStylesActivity;
import com.seltatia.store.mystyles.RemovedStylesActivity;

import dagger.Component;

@Component
public interface StoreComponent {
    void inject(StoreActivity activity);
    void inject(StoreItemActivity activity);
    void inject(MyStylesActivity activity);
    void inject(RemovedStylesActivity activity);
}
