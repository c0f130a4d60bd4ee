package com.seltatia.network;

import g.ad;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public class NullSafeConverterFactory extends i.e_2.a_2
{

    public NullSafeConverterFactory()
    {
    }

    @Override
    public i.e_2<ad, ?> a(Type type, Annotation aannotation[], i.m m)
    {
        // The delegate is looked up once, when the converter is created, and is reused for every
        // body.
        final i.e_2 delegate = m.a(this, type, aannotation);
        return new i.e_2<ad, Object>() {

            // Empty bodies are converted to null instead of being passed to the delegate.
            @Override
            public Object a(ad abody)
                throws IOException
            {
                // Only an exact zero skips the delegate. Any other value, including a negative
                // one, is passed through.
                if (abody.b() == 0L)
                {
                    return null;
                } else
                {
                    return delegate.a(abody);
                }
            }
        };
    }
}
