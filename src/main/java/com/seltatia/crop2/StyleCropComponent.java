/*
 * Component interface whose single method injects a StyleCropActivity.
 */
package com.seltatia.crop2;

import dagger.Component;

@Component
public interface StyleCropComponent {
    void inject(StyleCropActivity activity);
}
