/*
 * Tracks an install or update event through the shared AppAnalytics instance, and does nothing
 * when the state is NONE.
 */
package com.seltatia.analytics.lifecycle;

import com.seltatia.analytics.AppAnalytics;
import com.seltatia.analytics.builder.EventBuilder;
import com.seltatia.install.InstallState;

public class ApplicationInstallLogger {

    public void logInstallOrUpdate(InstallState state) {
        if (state != InstallState.NONE) {
            AppAnalytics analytics = AppAnalytics.getInstance();
            String eventName = "";

            // INSTALL maps to "application_installed" and UPDATE maps to "application_updated";
            // the chosen name goes into a new EventBuilder.
            if (state == InstallState.INSTALL) {
                eventName = "application_installed";
            } else if (state == InstallState.UPDATE) {
                eventName = "application_updated";
            }

            analytics.track(new EventBuilder(eventName));
        }
    }

}
