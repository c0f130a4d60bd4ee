/*
 * Stores the segmentation model name in the preference store and returns "segm.pie" when no name
 * has been saved yet.
 */
package com.seltatia.styles.cache;

import com.seltatia.api.PreferenceStore;

public class SegmentationModelStorage {

    private final PreferenceStore storage;

    public SegmentationModelStorage(PreferenceStore storage) {
        this.storage = storage;
    }

    public void setSegmentationModelName(String model) {
        storage.putString("segmentation_model_name", model);
    }

    public String getSegmentationModelName() {
        return storage.getString("segmentation_model_name", "segm.pie");
    }

}
