package com.seltatia.widgets.web;

import android.app.Activity;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;

/**
 * Opens a web page in a Custom Tab over the calling activity; a browser without Custom Tabs
 * support shows it as a plain view intent.
 */
public final class WebLinkOpener {

    private WebLinkOpener() {
    }

    public static void open(Activity activity, String url) {
        new CustomTabsIntent.Builder().build().launchUrl(activity, Uri.parse(url));
    }
}
