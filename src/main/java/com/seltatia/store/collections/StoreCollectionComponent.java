/*
 * Dagger component contract with one method that fills a StoreStyleActivity's injected fields.
 */
package com.seltatia.store.collections;

import dagger.Component;

@Component
public interface StoreCollectionComponent {
  void inject(StoreStyleActivity activity);
}
