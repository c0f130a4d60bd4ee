/*
 * Fills StoreActivity's storeRepository field from a provider. Each injectMembers call takes a new
 * get() result, so whether activities share a repository depends on that provider. The static
 * create method is the entry point the component uses.
 */
package com.seltatia.store.ui;

import com.seltatia.store.StoreRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreActivityMembersInjector implements MembersInjector<StoreActivity> {
  private final Provider<StoreRepository> storeProvider;

  public StoreActivityMembersInjector(Provider<StoreRepository> storeProvider) {
    // The assert runs only when assertions are enabled, so a null provider can otherwise pass and
    // fail later at get().
    assert storeProvider != null;
    this.storeProvider = storeProvider;
  }

  @Override
  public void injectMembers(StoreActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is assigned directly, so it must not be private in StoreActivity.
    instance.storeRepository = storeProvider.get();
  }

  public static MembersInjector<StoreActivity> create(Provider<StoreRepository> storeProvider) {
    return new StoreActivityMembersInjector(storeProvider);
  }
}
