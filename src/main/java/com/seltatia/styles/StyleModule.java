/*
 * Dagger module that builds the styles feature's objects from their dependencies. No provider
 * carries a scope annotation, so every injection point gets a fresh instance. In particular, each
 * StyleManager has its own relays and pending loads while still sharing StyleManager's static
 * thread pools. DeviceSupport and StyleBitmapLoader have package-private constructors, which this
 * same-package module can call.
 */
package com.seltatia.styles;

import android.app.Application;
import android.os.Build;

import com.neuralstyle.core.BitmapPool;
import com.selvarel.IvCipher;
import com.dradaza.OfflineMetaStore;
import com.dradaza.ModelDownloader;
import com.dradaza.OfflineModelCache;
import com.c.d.a.g_2;
import com.neuralstyle.processing.engine.SegmentationDetector;
import com.c.a.b.c_2;
import com.ngha.saman.R;
import com.seltatia.api.PreferenceStore;
import com.seltatia.api2.FileDownloader;
import com.seltatia.editphoto.PhotoEditor;
import com.seltatia.filestorage.FileStorage;
import com.seltatia.statistics.StatisticsStore;
import com.seltatia.services.sync.SyncService;
import com.seltatia.styles.ads.PluginFactory;
import com.seltatia.styles.api.ImageUploader;
import com.seltatia.styles.api.StylesApi;
import com.seltatia.styles.cache.DailyStylesRepository;
import com.seltatia.styles.cache.SegmentationModelStorage;
import com.seltatia.styles.cache.StyleCache;

import dagger.Module;
import dagger.Provides;

@Module
public class StyleModule {
    @Provides
    public StyleRepository provideStyleRepository(StylesApi stylesApi, StyleCache styleCache, SegmentationModelStorage defaultStyleSource, DailyStylesRepository dailyStylesRepository) {
        // The arguments are passed in a different order from this method's parameters: the daily
        // repository comes before the segmentation-model storage.
        return new StyleRepository(stylesApi, styleCache, dailyStylesRepository, defaultStyleSource);
    }

    @Provides
    public WatermarkLoader provideStyleMetadata(FileDownloader fileDownloader, FileStorage fileStorage) {
        return new WatermarkLoader(fileDownloader, fileStorage);
    }

    @Provides
    public StyleManager provideStyleManager(PhotoEditor storage,
                                            ImageUploader processor,
                                            com.seltatia.styles.api.StyleDownloader renderer,
                                            com.seltatia.styles.StyleDownloader downloader,
                                            StatisticsStore analytics,
                                            SyncService syncService) {
        // Both StyleDownloader classes are requested by fully qualified name: the api one fetches
        // server renders, and the styles one installs offline models.
        return new StyleManager(storage, processor, renderer, downloader, analytics, syncService);
    }

    @Provides
    public OfflineStyleLoader provideOfflineStyleLoader(DeviceSupport deviceSupport, StyleRepository styleStore, OfflineModelCache fileStore, SegmentationModelStorage defaultSource) {
        return new OfflineStyleLoader(deviceSupport, styleStore, fileStore, defaultSource);
    }

    @Provides
    public OfflineMetaStore provideImageCache(Application application) {
        // The OfflineMetaStore gets the application and a BitmapPool built from the border_1
        // drawable and the offline_meta_key string resource.
        return new OfflineMetaStore(application, new BitmapPool(c_2.a(application.getResources(), R.drawable.border_1), application.getString(R.string.offline_meta_key)));
    }

    @Provides
    OfflineModelCache provideFileStore(FileStorage fileStorage, OfflineMetaStore imageCache, IvCipher config, ModelDownloader fileConfig) {
        // This is also unscoped, so consumers such as OfflineStyleLoader and StyleBitmapLoader
        // each receive their own OfflineModelCache.
        return new OfflineModelCache(fileStorage, imageCache, config, fileConfig);
    }

    @Provides
    SegmentationDetector provideFileDownloader(Application application) {
        // Despite the provider's name, this builds a SegmentationDetector from the application
        // alone.
        return new SegmentationDetector(application);
    }

    @Provides
    DeviceSupport provideDeviceSupport() {
        // Build.CPU_ABI gives the primary ABI and Build.VERSION.SDK_INT the running API level, the
        // two values that DeviceSupport.isSupported checks.
        return new DeviceSupport(Build.CPU_ABI, Build.VERSION.SDK_INT);
    }

    @Provides
    DailyStylesRepository provideDailyStylesRepository(PreferenceStore favoritesStore) {
        return new DailyStylesRepository(favoritesStore);
    }

    @Provides
    SegmentationModelStorage provideDefaultStyleSource(PreferenceStore favoritesStore) {
        // The segmentation model name read by OfflineStyleLoader, StyleBitmapLoader and
        // StyleRepository comes from this storage, which is built on the PreferenceStore.
        return new SegmentationModelStorage(favoritesStore);
    }

    @Provides
    StyleBitmapLoader provideStyleBitmapLoader(g_2 processor, PhotoEditor storage, OfflineModelCache fileStore, SegmentationModelStorage defaultStyle) {
        return new StyleBitmapLoader(processor, storage, fileStore, defaultStyle);
    }

    @Provides
    PluginFactory provideAdsConfig(PhotoEditor storage) {
        return new PluginFactory(storage);
    }

    @Provides
    StyleDownloader provideStyleDownloader(DeviceSupport deviceSupport, g_2 processor, OfflineModelCache fileStore) {
        // g_2 is passed in as processor, and StyleDownloader builds its ModelInstaller from
        // it.
        return new StyleDownloader(deviceSupport, processor, fileStore);
    }

}
