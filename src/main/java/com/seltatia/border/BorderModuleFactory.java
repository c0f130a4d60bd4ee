/*
 * Builds an e_2 on each get call by passing the Resources from its provider to
 * BorderModule.provideBorder, with create as a static shortcut to the constructor.
 */
package com.seltatia.border;

import android.content.res.Resources;

import com.c.b.e_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BorderModuleFactory implements Factory<e_2> {
  private final BorderModule module;

  private final Provider<Resources> resourcesProvider;

  public BorderModuleFactory(
      BorderModule module,
      Provider<Resources> resourcesProvider) {
    assert module != null;
    this.module = module;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public e_2 get() {
    // No instance is cached here, so every call makes a new e_2. A null result from the module
    // method throws a NullPointerException with the quoted message instead of reaching the graph.
    return Preconditions.checkNotNull(
        module.provideBorder(resourcesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<e_2> create(
      BorderModule module,
      Provider<Resources> resourcesProvider) {
    return new BorderModuleFactory(module, resourcesProvider);
  }
}
