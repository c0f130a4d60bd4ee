/*
 * Names the cache files of a photo-edit session and fronts its saved preferences. Original,
 * cropped and preprocessed images live in the edit_photo cache area and styled outputs in
 * processed, with each output name derived from the current preprocessed file and a style. The
 * processing mode is stored as a string and parsed back, so the preprocessed file in use follows
 * the mode last set. clearEditSession wipes both cache areas and the preferences.
 */
package com.seltatia.editphoto;

import com.seltatia.imaging.ImageProcessor;
import com.seltatia.filestorage.FileStorage;

import java.io.File;

public class PhotoEditor {

    private FileStorage fileStorage;
    private EditSessionPrefs prefs;

    public PhotoEditor(FileStorage fileStorage, EditSessionPrefs prefs) {
        this.fileStorage = fileStorage;
        this.prefs = prefs;
    }

    public File cropFile() {
        return fileStorage.getCacheFile("edit_photo", "crop_photo");
    }

    public File getPreprocessedFile(ImageProcessor.Resolution resolution) {
        // The resolution's string form is appended, so each resolution gets its own file; for
        // example NORMAL gives preprocess_photo_NORMAL.
        return fileStorage.getCacheFile("edit_photo", "preprocess_photo_" + resolution);
    }

    public File currentPreprocessedFile() {
        return getPreprocessedFile(getProcessingMode());
    }

    public File getOriginalFile() {
        return fileStorage.getCacheFile("edit_photo", "original_photo");
    }

    public File processedFile(String style) {
        // Example: if getBaseName returns preprocess_photo_NORMAL and style is s1, the name is
        // preprocess_photo_NORMAL_s1.jpg in the processed area, so outputs differ per mode and per
        // style.
        String baseName = FileStorage.getBaseName(currentPreprocessedFile());
        String name = baseName + "_" + style + ".jpg";
        return fileStorage.getCacheFile("processed", name);
    }

    public void clearEditSession() {
        fileStorage.clearCache("edit_photo");
        fileStorage.clearCache("processed");
        prefs.clear();
    }

    public void clearProcessed() {
        fileStorage.clearCache("processed");
    }

    public String getSelectedStyle() {
        return prefs.getSelectedStyle();
    }

    public void setSelectedStyle(String id) {
        prefs.setSelectedStyle(id);
    }

    public Float getAspectRatio() {
        return prefs.getAspectRatio();
    }

    public void setAspectRatio(float aspectRatio) {
        prefs.setAspectRatio(aspectRatio);
    }

    public ImageProcessor.Resolution getProcessingMode() {
        // valueOf throws IllegalArgumentException if the stored string names no constant.
        return ImageProcessor.Resolution.valueOf(prefs.getProcessingMode());
    }

    public void setProcessingMode(ImageProcessor.Resolution mode) {
        prefs.setProcessingMode(mode.toString());
    }

}
