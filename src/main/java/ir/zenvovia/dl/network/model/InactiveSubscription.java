package ir.zenvovia.dl.network.model;

import com.google.gson.annotations.SerializedName;

public class InactiveSubscription {

    @SerializedName("subscription_id")
    private String subscriptionId;
    @SerializedName("plan_title")
    private String planTitle;
    @SerializedName("start_date")
    private String startDate;
    @SerializedName("expire_date")
    private String expireDate;

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public String getPlanTitle() {
        return planTitle;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getExpireDate() {
        return expireDate;
    }
}
