package com.seltatia.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProfileStorageTest {

    @Test
    public void aProfileRestoredAfterARestartKeepsItsPhoto() {
        Context context = RuntimeEnvironment.getApplication();
        new ProfileStorage(context).saveProfile(new UserProfile("1", "ann", "https://host/ann.jpg", 2, 3, 4, false, false, false, false, null));
        // A new storage reads the preferences, as after the app restarts, and saves what it read again.
        ProfileStorage restarted = new ProfileStorage(context);
        restarted.saveProfile(restarted.getProfile());
        assertEquals("https://host/ann.jpg?w=100", new ProfileStorage(context).getProfile().getThumbnailUrl());

        new ProfileStorage(context).saveProfile(new UserProfile("2", "bob", null, 0, 0, 0, false, false, false, false, null));
        assertNull(new ProfileStorage(context).getProfile().getPhotoUrl());
    }
}
