/*
 * Dagger component declaring one method that injects a SegmentationFragment.
 */
package com.seltatia.styles.ui;

import dagger.Component;

@Component
public interface SegmentationFragmentComponent {

  void inject(SegmentationFragment fragment);
}
