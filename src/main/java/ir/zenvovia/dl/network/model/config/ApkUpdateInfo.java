/*
 * Gson model of the update notice inside Configuration: the newest build's version code and name,
 * release notes, download link, and whether it may be skipped.
 */
package ir.zenvovia.dl.network.model.config;

import com.google.gson.annotations.SerializedName;

public class ApkUpdateInfo {

    /**
     * A decimal number as text; callers parse it.
     */
    @SerializedName("version_code")
    private String versionCode;
    @SerializedName("version_name")
    private String versionName;
    @SerializedName("whats_new")
    private String whatsNew;
    @SerializedName("apk_url")
    private String apkUrl;
    /**
     * This is a primitive, so a missing is_skipable key reads as false, the same as a build that
     * may not be skipped.
     */
    @SerializedName("is_skipable")
    private boolean skipable;

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getWhatsNew() {
        return whatsNew;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public boolean isSkipable() {
        return skipable;
    }
}
