/*
 * Turns the server's IAP status response into a SubscriptionStatus. The offer record's validUntil
 * becomes the id, its offerId the name and its state string the state.
 */
package com.seltatia.subscription;

import com.seltatia.api2.IapStatusResponse;
import com.seltatia.api2.OfferInfo;
import com.seltatia.util.StringUtils;

public class SubscriptionMapper {
    public static SubscriptionStatus toStatus(IapStatusResponse response) {
        return toStatusFromRecord(response.offer);
    }

    private static SubscriptionStatus toStatusFromRecord(OfferInfo record) {
        return SubscriptionStatus.create(
                record.validUntil == null ? 0 : record.validUntil,
                record.offerId == null ? "": record.offerId,
                parseState(record.state));
    }

    private static SubscriptionStatus.SubscriptionState parseState(String stateString) {
        // An empty state, as StringUtils.isEmpty judges it, counts as PURCHASED. Otherwise the
        // string is uppercased and looked up, so "notpurchased" gives NOTPURCHASED and an unknown
        // name throws IllegalArgumentException.
        return StringUtils.isEmpty(stateString) ? SubscriptionStatus.SubscriptionState.PURCHASED : SubscriptionStatus.SubscriptionState.valueOf(stateString.toUpperCase());
    }
}
