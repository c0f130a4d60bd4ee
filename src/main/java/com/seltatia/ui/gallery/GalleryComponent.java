/*
 * Dagger component whose only injection target is BaseGalleryActivity.
 */
package com.seltatia.ui.gallery;

import dagger.Component;

@Component
public interface GalleryComponent {
    void inject(BaseGalleryActivity activity);
}
