/*
 * Dagger factory that supplies this package's StyleRepository: each get() reads a StylesApi, a
 * StyleCache, a SegmentationModelStorage and a DailyStylesRepository from its providers and hands
 * them to the module's provideStyleRepository, in the same order that StyleRepository's
 * constructor takes them.
 */
package com.seltatia.styles;

import com.seltatia.styles.api.StylesApi;
import com.seltatia.styles.cache.DailyStylesRepository;
import com.seltatia.styles.cache.SegmentationModelStorage;
import com.seltatia.styles.cache.StyleCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideStyleRepositoryFactory implements Factory<StyleRepository> {
    private final StyleModule module;

    private final Provider<StylesApi> provider;

    private final Provider<StyleCache> provider2;

    private final Provider<SegmentationModelStorage> provider3;

    private final Provider<DailyStylesRepository> provider4;

    /**
     * Asserts reject nulls only when assertions are enabled at runtime.
     */
    public ProvideStyleRepositoryFactory(StyleModule module, Provider<StylesApi> provider, Provider<StyleCache> provider2, Provider<SegmentationModelStorage> provider3, Provider<DailyStylesRepository> provider4) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
        assert provider2 != null;
        this.provider2 = provider2;
        assert provider3 != null;
        this.provider3 = provider3;
        assert provider4 != null;
        this.provider4 = provider4;
    }

    @Override
    public StyleRepository get() {
        // No instance is kept, so two get() calls mean two module calls; a null result throws a
        // NullPointerException instead of being returned.
        return Preconditions.checkNotNull(
                module.provideStyleRepository(provider.get(), provider2.get(), provider3.get(), provider4.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<StyleRepository> create(StyleModule module, Provider<StylesApi> provider, Provider<StyleCache> provider2, Provider<SegmentationModelStorage> provider3, Provider<DailyStylesRepository> provider4) {
        return new ProvideStyleRepositoryFactory(module, provider, provider2, provider3, provider4);
    }
}
