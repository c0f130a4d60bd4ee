package com.seltatia.remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.ngha.saman.R;

public class RemoteConfig {

    private final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

    /**
     * Defaults come from the bundled XML, so the getters return them until fetched values are
     * activated.
     */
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
        // A zero cache expiration asks for fresh values on every fetch instead of reusing cached
        // ones.
        long cacheExpiration = 0;
        j.a.a_2.a("fetch config");
        remoteConfig.fetch(cacheExpiration).a(new com.google.android.gms.b.a_2<Void>() {
            @Override
            public void a(com.google.android.gms.b.b_2<Void> task) {
                if (task.a()) {
                    j.a.a_2.a("remote config fetched");
                    // Fetched values take effect only after activation. Until then the getters
                    // keep returning the earlier values.
                    remoteConfig.activateFetched();
                } else {
                    j.a.a_2.a("remote config fetch failed");
                }
            }
        });
    }
}
