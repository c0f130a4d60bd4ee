/*
 * Dagger factory that supplies a SegmentationDetector by handing the Application from its provider
 * to the module's provideFileDownloader each time get() runs.
 */
package com.seltatia.styles;

import android.app.Application;

import com.neuralstyle.processing.engine.SegmentationDetector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidePreferencesFactory implements Factory<SegmentationDetector> {
    private final StyleModule module;

    private final Provider<Application> application;

    /**
     * The asserts reject null arguments only when the JVM runs with assertions enabled; otherwise
     * a null shows up as a NullPointerException on the first get().
     */
    public ProvidePreferencesFactory(StyleModule module, Provider<Application> application) {
        assert module != null;
        this.module = module;
        assert application != null;
        this.application = application;
    }

    @Override
    public SegmentationDetector get() {
        // The Application is fetched inside get(), not in the constructor, so it is requested only
        // when a detector is needed; a null module result becomes a NullPointerException.
        return Preconditions.checkNotNull(
                module.provideFileDownloader(application.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SegmentationDetector> create(StyleModule module, Provider<Application> application) {
        return new ProvidePreferencesFactory(module, application);
    }
}
