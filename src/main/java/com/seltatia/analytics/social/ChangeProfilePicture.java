package com.seltatia.analytics.social;

import com.seltatia.analytics.core.ResultEvent;

public class ChangeProfilePicture extends ResultEvent {

    public ChangeProfilePicture(PhotoSource source) {
        super("change_profile_picture");
        // Tag is the lowercased constant name, for example GALLERY gives "gallery".
        tag = source.name().toLowerCase();
    }

    // Takes the size in bytes and stores it in kilobytes.
    public void setSizeKb(long sizeBytes) {
        // Integer division truncates: 1500 bytes gives 1, anything below 1024 gives 0.
        value = sizeBytes / 1024;
    }

    public enum PhotoSource {
        CAMERA,
        GALLERY,
        FACEBOOK,
        DELETE,
    }

}
