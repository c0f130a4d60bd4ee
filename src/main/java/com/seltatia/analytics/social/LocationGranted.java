/*
 * Reports the outcome of a location permission request as a success or failure of the
 * "location_granted" result event.
 */
package com.seltatia.analytics.social;

import com.seltatia.analytics.core.ResultEvent;
import com.seltatia.permissions.PermissionRequester;

public class LocationGranted extends ResultEvent {

    public LocationGranted() {
        super("location_granted");
    }

    public void onPermissionResult(PermissionRequester requester) {
        // Both coarse and fine location are passed to the requester. A true answer tracks success;
        // anything else tracks failure with a null argument.
        if (requester.arePermissionsGranted("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")) {
            trackSuccess();
        } else {
            trackFailure(null);
        }
    }

}
