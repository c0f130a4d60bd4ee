/*
 * Dagger factory that makes a StyleCache by calling StoreModule.createStyleDetailsManager with
 * values from a PreferenceStore provider and a DefaultStyleLoader provider. Each get call pulls
 * both providers and asks the module again, so this factory keeps no instance of its own.
 */
package com.seltatia.store.di;

import com.seltatia.api.PreferenceStore;
import com.seltatia.styles.DefaultStyleLoader;
import com.seltatia.styles.cache.StyleCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StyleDetailsManagerFactory implements Factory<StyleCache> {
    private final StoreModule module;
    private final Provider<PreferenceStore> apiProvider;
    private final Provider<DefaultStyleLoader> styleManagerProvider;

    public StyleDetailsManagerFactory(StoreModule module, Provider<PreferenceStore> apiProvider, Provider<DefaultStyleLoader> styleManagerProvider) {
        // These asserts only run when the JVM has assertions enabled; otherwise null arguments
        // pass through and fail later in get.
        assert module != null;
        this.module = module;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert styleManagerProvider != null;
        this.styleManagerProvider = styleManagerProvider;
    }

    @Override
    public StyleCache get() {
        return Preconditions.checkNotNull(
                module.createStyleDetailsManager(apiProvider.get(), styleManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<StyleCache> create(StoreModule module, Provider<PreferenceStore> apiProvider, Provider<DefaultStyleLoader> styleManagerProvider) {
        return new StyleDetailsManagerFactory(module, apiProvider, styleManagerProvider);
    }
}
