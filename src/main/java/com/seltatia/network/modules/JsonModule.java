package com.seltatia.network.modules;

import com.squareup.moshi.Moshi;

import dagger.Provides;

@dagger.Module
public class JsonModule
{

    public JsonModule()
    {
    }

    /**
     * Unscoped: each call builds a new instance from a fresh Moshi.Builder.
     */
    @Provides
    Moshi provideMoshi()
    {
        return (new Moshi.Builder()).build();
    }
}
