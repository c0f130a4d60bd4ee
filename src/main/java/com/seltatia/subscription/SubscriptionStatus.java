/*
 * Holds a subscription's id, name and purchased-or-not state. Instances are made only through the
 * static factories, and the state is what callers switch on.
 */
package com.seltatia.subscription;

public class SubscriptionStatus {
    public enum SubscriptionState {
        PURCHASED, NOTPURCHASED
    }

    private final long id;

    private String name;

    private SubscriptionState state;

    private SubscriptionStatus(long id, String name, SubscriptionState state) {
        this.id = id;
        this.name = name;
        this.state = state;
    }

    public static SubscriptionStatus create(long id, String name, SubscriptionState state) {
        return new SubscriptionStatus(id, name, state);
    }

    public static SubscriptionStatus notPurchased() {
        return SubscriptionStatus.of(SubscriptionState.NOTPURCHASED);
    }

    /**
     * Builds a status with id 0 and an empty name for the given state.
     */
    public static SubscriptionStatus of(SubscriptionState state) {
        return new SubscriptionStatus(0, "", state);
    }

    @Override
    public String toString() {
        // Prints only the state, for example "PURCHASED", as the repository's debug logs show.
        return state.toString();
    }

    public SubscriptionState getState() {
        return state;
    }
}
