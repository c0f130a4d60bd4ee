package com.seltatia.feed;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares a post's or profile's text through the system chooser.
 */
public class FeedItemStore {

    public void share(String text, Activity activity) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(sharingIntent, null));
    }
}
