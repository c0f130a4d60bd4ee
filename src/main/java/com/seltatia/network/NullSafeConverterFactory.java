/*
 * Retrofit converter factory that sits in front of the next registered body converter for the same
 * type. The wrapper it returns yields null when the body reports zero length and otherwise passes
 * the body on.
 */
package com.seltatia.network;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public class NullSafeConverterFactory extends Converter.Factory
{

    public NullSafeConverterFactory()
    {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit)
    {
        // nextResponseBodyConverter skips this factory, so the delegate is the next converter that
        // accepts this type.
        final Converter<ResponseBody, ?> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
        return new Converter<ResponseBody, Object>() {

            // Empty bodies are converted to null instead of being passed to the delegate.
            @Override
            public Object convert(ResponseBody responseBody)
                throws IOException
            {
                // contentLength() is -1 when the length is unknown, so such bodies still go to the
                // delegate even if they turn out empty.
                if (responseBody.contentLength() == 0L)
                {
                    return null;
                } else
                {
                    return delegate.convert(responseBody);
                }
            }
        };
    }
}
