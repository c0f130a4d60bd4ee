/*
 * Dagger factory for StyleBitmapLoader with four inputs: it stores one provider per input and, on
 * each get(), combines the values they return through the module's provideStyleBitmapLoader,
 * rejecting a null result.
 */
package com.seltatia.styles;

import com.dradaza.OfflineModelCache;
import com.c.d.a.g_2;
import com.seltatia.editphoto.PhotoEditor;
import com.seltatia.styles.cache.SegmentationModelStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies StyleBitmapLoader through the module. Each get() fetches g_2, PhotoEditor,
 * OfflineModelCache and SegmentationModelStorage again, in the module's parameter order.
 */
public final class ProvideStyleFeedFactory implements Factory<StyleBitmapLoader> {
    private final StyleModule module;

    private final Provider<g_2> buildInfoProvider;

    private final Provider<PhotoEditor> photoEditorProvider;

    private final Provider<OfflineModelCache> fileStoreProvider;

    private final Provider<SegmentationModelStorage> segmentationModelStorageProvider;

    /**
     * Each assert guards one argument, but only when assertions are enabled; with them off, a null
     * provider surfaces as a NullPointerException on the first get().
     */
    public ProvideStyleFeedFactory(StyleModule module, Provider<g_2> buildInfoProvider, Provider<PhotoEditor> photoEditorProvider, Provider<OfflineModelCache> fileStoreProvider, Provider<SegmentationModelStorage> segmentationModelStorageProvider) {
        assert module != null;
        this.module = module;
        assert buildInfoProvider != null;
        this.buildInfoProvider = buildInfoProvider;
        assert photoEditorProvider != null;
        this.photoEditorProvider = photoEditorProvider;
        assert fileStoreProvider != null;
        this.fileStoreProvider = fileStoreProvider;
        assert segmentationModelStorageProvider != null;
        this.segmentationModelStorageProvider = segmentationModelStorageProvider;
    }

    @Override
    public StyleBitmapLoader get() {
        // The four get() calls run left to right, so providers that build lazily are invoked in
        // this order; an exception from one stops the remaining calls and the module call.
        return Preconditions.checkNotNull(
                module.provideStyleBitmapLoader(buildInfoProvider.get(), photoEditorProvider.get(), fileStoreProvider.get(), segmentationModelStorageProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point equivalent to the constructor, returning the factory typed as
     * Factory<StyleBitmapLoader>.
     */
    public static Factory<StyleBitmapLoader> create(StyleModule module, Provider<g_2> buildInfoProvider, Provider<PhotoEditor> photoEditorProvider,
                                                    Provider<OfflineModelCache> fileStoreProvider, Provider<SegmentationModelStorage> segmentationModelStorageProvider) {
        return new ProvideStyleFeedFactory(module, buildInfoProvider, photoEditorProvider, fileStoreProvider, segmentationModelStorageProvider);
    }
}
