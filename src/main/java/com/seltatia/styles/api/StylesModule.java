package com.seltatia.styles.api;

import android.content.res.Resources;

import com.ngha.saman.R;
import com.remote.client.RemoteSource;
import com.squareup.a.s;

import dagger.Provides;

import g.x;

import i.m;

import javax.inject.Named;

/**
 * Both StylesApi and RemoteSource take the same host_address resource and the same named client.
 */
@dagger.Module
public class StylesModule {

    /**
     * Not scoped, so a new API instance is built each time it is injected.
     */
    @Provides
    StylesApi provideStylesApi(Resources resources, @Named x client, s converter) {
        m retrofit = new m.a_2()
                .a(resources.getString(R.string.host_address))
                .a(i.a.a.a_2.a(converter))
                .a(client)
                .a();

        return retrofit.a(StylesApi.class);
    }

    @Provides
    StyleDownloader provideStyleDownloader(@Named x client) {
        return new StyleDownloader(client);
    }

    @Provides
    RemoteSource provideRemoteSource(Resources resources, @Named x client) {
        return new RemoteSource(client, resources.getString(R.string.host_address));
    }

    @Provides
    ImageUploader provideImageUploader(StylesApi api){
        return new ImageUploader(api);
    }
}
