/*
 * Dagger module that builds the style loading objects: a DefaultStyleLoader from resources and a
 * Moshi instance, and a StyleCache built on a PreferenceStore and that loader.
 */
package com.seltatia.store.di;

import android.content.res.Resources;

import com.seltatia.api.PreferenceStore;
import com.seltatia.styles.DefaultStyleLoader;
import com.seltatia.styles.cache.StyleCache;
import com.squareup.moshi.Moshi;

import dagger.Module;
import dagger.Provides;

@Module
public class StoreModule {


    @Provides
    public DefaultStyleLoader createStyleManager(Resources resources, Moshi picasso) {
        return new DefaultStyleLoader(resources, picasso);
    }

    @Provides
    StyleCache createStyleDetailsManager(PreferenceStore api, DefaultStyleLoader DefaultStyleLoader) {
        return new StyleCache(api, DefaultStyleLoader);
    }
}
