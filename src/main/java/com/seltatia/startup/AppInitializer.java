/*
 * Startup entry point whose initialize accepts the Application but does no work.
 */
package com.seltatia.startup;

import android.app.Application;

public class AppInitializer
{

    public AppInitializer()
    {
    }

    public static void initialize(Application application)
    {
        // Nothing to initialize.
    }
}
