/*
 * Gson model of a reply that gives a status, a package title, an expiry as both a date string and
 * expire_time, and user_valid_id. It has getters only, so Gson is the only thing that fills it.
 */
package ir.zenvovia.dl.network.model;

import com.google.gson.annotations.SerializedName;

public class ActiveStatusNew {

    @SerializedName("status")
    private String status;
    @SerializedName("package_title")
    private String packageTitle;
    @SerializedName("expire_date")
    private String expireDate;
    /**
     * Unix seconds as text; callers parse its first 9 characters.
     */
    @SerializedName("expire_time")
    private String expireTime;
    @SerializedName("user_valid_id")
    private String userValidId;

    public String getStatus() {
        return status;
    }

    public String getPackageTitle() {
        return packageTitle;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getexpire_Time() {
        return expireTime;
    }

    public String getuser_valid_id() {
        return userValidId;
    }
}
