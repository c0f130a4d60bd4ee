/*
 * Dagger module that supplies CameraSettings backed by the graph's PreferenceStore.
 */
package com.seltatia.camera;

import com.seltatia.api.PreferenceStore;

import dagger.Module;
import dagger.Provides;

@Module
public class CameraModule {

  @Provides
  CameraSettings provideCameraSettings(PreferenceStore preferences) {
    return new CameraSettings(preferences);
  }

}
