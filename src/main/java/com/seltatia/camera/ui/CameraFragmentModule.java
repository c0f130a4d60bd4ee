package com.seltatia.camera.ui;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

/**
 * Fragment-scoped module of the camera tab: carries the host activity and the fragment itself.
 */
@Module
public class CameraFragmentModule {

  private final Activity activity;
  private final CameraFragment fragment;

  public CameraFragmentModule(Activity activity, CameraFragment fragment) {
    this.activity = activity;
    this.fragment = fragment;
  }

  @Provides
  Activity provideActivity() {
    return activity;
  }

  @Provides
  CameraFragment provideFragment() {
    return fragment;
  }
}
