package com.seltatia.network.modules;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Holds no state beyond the module. Every get() calls provideMoshi, so each injection gets its
 * own instance, and a null result fails checkNotNull.
 */
public final class ClientFactory
    implements Factory
{

    private final JsonModule module;

    @Override
    public Object get()
    {
        return provide();
    }

    public ClientFactory(JsonModule jsonmodule)
    {
        assert jsonmodule != null;
        module = jsonmodule;
    }

    public Moshi provide()
    {
        return Preconditions.checkNotNull(module.provideMoshi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Moshi> create(JsonModule jsonmodule)
    {
        return new ClientFactory(jsonmodule);
    }
}
