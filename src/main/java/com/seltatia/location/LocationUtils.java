/*
 * Ranks a new location fix against the current best by age, accuracy and provider, to decide which
 * one to keep.
 */
package com.seltatia.location;

import android.location.Location;

import java.util.concurrent.TimeUnit;

class LocationUtils {

    private static final long maxAgeMillis = TimeUnit.MINUTES.toMillis(2);

    public static boolean isBetterLocation(Location location, Location currentBestLocation) {
        if (currentBestLocation == null) {
            return true;
        }

        long timeDelta = location.getTime() - currentBestLocation.getTime();
        boolean isSignificantlyNewer = timeDelta > maxAgeMillis;
        boolean isSignificantlyOlder = timeDelta < -maxAgeMillis;
        boolean isNewer = timeDelta > 0;
        // More than two minutes newer wins and more than two minutes older loses whatever the
        // accuracy; a fix three minutes newer always replaces the current one.
        if (isSignificantlyNewer) {
            return true;
        } else if (isSignificantlyOlder) {
            return false;
        }

        // Accuracy is a radius, so smaller is better; the cast truncates, so 20.9 against 20.0
        // gives 0 and counts as neither more nor less accurate.
        int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
        boolean isLessAccurate = accuracyDelta > 0;
        boolean isMoreAccurate = accuracyDelta < 0;
        boolean isMuchLessAccurate = accuracyDelta > 200;

        boolean isFromSameProvider = sameProvider(location.getProvider(), currentBestLocation.getProvider());

        // For example, one minute newer with accuracy 50 against 20 gives 30, less accurate but
        // not by over 200, so it wins only if both fixes come from the same provider.
        return isMoreAccurate || (isNewer && !isLessAccurate) || (isNewer && !isMuchLessAccurate && isFromSameProvider);
    }

    /**
     * will return true when provider1 and provider2 are the same String or both null
     */
    private static boolean sameProvider(String provider1, String provider2) {
        return provider1 == null ? provider2 == null : provider1.equals(provider2);
    }
}
