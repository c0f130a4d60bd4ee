package com.seltatia.network.modules;

import com.squareup.a.s;

import dagger.Provides;

@dagger.Module
public class JsonModule
{

    public JsonModule()
    {
    }

    /**
     * Unscoped: each call builds a new instance from a fresh s.a_2.
     */
    @Provides
    s provideClient()
    {
        return (new s.a_2()).a();
    }
}
