/*
 * Dagger factory that supplies DeviceSupport by calling the module's provideDeviceSupport on each
 * get(), with no other inputs; a null result is rejected with a NullPointerException instead of
 * being returned.
 */
package com.seltatia.styles;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideApiConfigFactory implements Factory<DeviceSupport> {
    private final StyleModule module;

    public ProvideApiConfigFactory(StyleModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public DeviceSupport get() {
        return Preconditions.checkNotNull(
                module.provideDeviceSupport(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DeviceSupport> create(StyleModule module) {
        return new ProvideApiConfigFactory(module);
    }
}
