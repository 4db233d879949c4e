/*
 * Gson model of a user's subscriptions, split into current and past rows.
 */
package ir.zenvovia.dl.network.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Both lists start empty, so a missing key reads as no subscriptions.
 */
public class SubscriptionHistory {

    /**
     * When the key is present, Gson replaces this list with the one it reads, so the empty list
     * made here survives only when the key is absent.
     */
    @SerializedName("active_subscription")
    private List<ActiveSubscription> activeSubscription = new ArrayList<>();
    @SerializedName("inactive_subscription")
    private List<InactiveSubscription> inactiveSubscription = new ArrayList<>();

    public List<ActiveSubscription> getActiveSubscription() {
        return activeSubscription;
    }

    public List<InactiveSubscription> getInactiveSubscription() {
        return inactiveSubscription;
    }
}
