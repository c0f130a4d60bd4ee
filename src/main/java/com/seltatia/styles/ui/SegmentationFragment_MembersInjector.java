/*
 * Fills the six @Inject fields of a SegmentationFragment from six providers. create builds an
 * injector around the providers, and injectMembers asks each provider for a value and writes it
 * straight into the matching package-private field, which only works because this class sits in
 * the fragment's package.
 */
package com.seltatia.styles.ui;

import com.neuralstyle.processing.engine.SegmentationDetector;
import com.seltatia.editphoto.PhotoEditor;
import com.seltatia.remoteconfig.RemoteConfig;
import com.seltatia.styles.StyleBitmapLoader;
import com.seltatia.styles.StyleManager;
import com.seltatia.styles.WatermarkLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SegmentationFragment_MembersInjector implements MembersInjector<SegmentationFragment> {
  private final Provider<StyleManager> styleLoaderProvider;
  private final Provider<WatermarkLoader> imageProviderProvider;
  private final Provider<PhotoEditor> photoFileProviderProvider;
  private final Provider<StyleBitmapLoader> styleRepositoryProvider;
  private final Provider<SegmentationDetector> segmentationDetectorProvider;
  private final Provider<RemoteConfig> featureFlagsProvider;

  /**
   * The asserts only run when Java assertions are enabled; otherwise a null provider is stored and
   * fails later in injectMembers with a NullPointerException.
   */
  public SegmentationFragment_MembersInjector(Provider<StyleManager> styleLoaderProvider, Provider<WatermarkLoader> imageProviderProvider, Provider<PhotoEditor> photoFileProviderProvider, Provider<StyleBitmapLoader> styleRepositoryProvider, Provider<SegmentationDetector> segmentationDetectorProvider, Provider<RemoteConfig> featureFlagsProvider) {
    assert styleLoaderProvider != null;
    this.styleLoaderProvider = styleLoaderProvider;
    assert imageProviderProvider != null;
    this.imageProviderProvider = imageProviderProvider;
    assert photoFileProviderProvider != null;
    this.photoFileProviderProvider = photoFileProviderProvider;
    assert styleRepositoryProvider != null;
    this.styleRepositoryProvider = styleRepositoryProvider;
    assert segmentationDetectorProvider != null;
    this.segmentationDetectorProvider = segmentationDetectorProvider;
    assert featureFlagsProvider != null;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  /**
   * Static factory that forwards to the constructor and adds no checks of its own.
   */
  public static MembersInjector<SegmentationFragment> create(Provider<StyleManager> styleLoaderProvider, Provider<WatermarkLoader> imageProviderProvider, Provider<PhotoEditor> photoFileProviderProvider, Provider<StyleBitmapLoader> styleRepositoryProvider, Provider<SegmentationDetector> segmentationDetectorProvider, Provider<RemoteConfig> featureFlagsProvider) {
    return new SegmentationFragment_MembersInjector(styleLoaderProvider, imageProviderProvider, photoFileProviderProvider, styleRepositoryProvider, segmentationDetectorProvider, featureFlagsProvider);
  }

  @Override
  public void injectMembers(SegmentationFragment instance) {
    if (instance == null) {
      // A null target fails here, before any provider is touched.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Field types match provider types one for one, for example the WatermarkLoader provider fills
    // imageProvider.
    instance.styleLoader = styleLoaderProvider.get();
    instance.imageProvider = imageProviderProvider.get();
    instance.photoFileProvider = photoFileProviderProvider.get();
    instance.styleRepository = styleRepositoryProvider.get();
    instance.segmentationDetector = segmentationDetectorProvider.get();
    instance.featureFlags = featureFlagsProvider.get();
  }
}
