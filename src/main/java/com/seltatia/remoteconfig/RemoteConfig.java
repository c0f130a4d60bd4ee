/*
 * Wraps the shared FirebaseRemoteConfig instance: the constructor turns off developer mode and
 * loads defaults from an XML resource, the getters read the active values, and fetchConfig
 * downloads new values. Fetched values become visible to the getters only after activateFetched
 * runs on a successful fetch.
 */
package com.seltatia.remoteconfig;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.ngha.saman.R;

import timber.log.Timber;

public class RemoteConfig {

    private final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

    public RemoteConfig() {
        remoteConfig.setConfigSettings(new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false).build());
        remoteConfig.setDefaults(R.xml.remote_config_defaults);
    }

    public long getLongValue(final String key) {
        return remoteConfig.getLong(key);
    }

    public boolean getBooleanValue(final String key) {
        return remoteConfig.getBoolean(key);
    }

    public void fetchConfig() {
        // An expiration of 0 treats any cached values as stale, so each call asks the server.
        long cacheExpiration = 0;
        Timber.d("fetch config");
        remoteConfig.fetch(cacheExpiration).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    Timber.d("remote config fetched");
                    remoteConfig.activateFetched();
                } else {
                    // Failure is only logged; the active values stay as they were.
                    Timber.d("remote config fetch failed");
                }
            }
        });
    }
}
