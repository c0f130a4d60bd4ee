/*
 * Wires the photo-editing chain: EditSessionPrefs feeds PhotoEditor, and PhotoProcessor uses that
 * editor along with settings and file storage. Each provider method constructs a new object on
 * every call.
 */
package com.seltatia.editphoto;

import android.app.Application;

import com.seltatia.settings.AppSettings;
import com.seltatia.filestorage.FileStorage;

import dagger.Provides;

@dagger.Module
public class EditPhotoModule {

    @Provides
    PhotoProcessor provideEditPhotoProcessor(Application application, FileStorage fileStorage, AppSettings appSettings, PhotoEditor editor) {
        // The Application serves as PhotoProcessor's Context. The constructor takes its arguments
        // in a different order from this method's parameters.
        return new PhotoProcessor(application, appSettings, editor, fileStorage);
    }

    @Provides
    PhotoEditor provideEditor(FileStorage fileStorage, EditSessionPrefs editSessionPrefs) {
        return new PhotoEditor(fileStorage, editSessionPrefs);
    }

    @Provides
    EditSessionPrefs provideSessionPrefs(Application application) {
        return new EditSessionPrefs(application);
    }

}
