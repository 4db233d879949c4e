/*
 * Gson model of the app's settings reply. It nests the app, payment and update sections beside the
 * genre, country and TV category lists.
 */
package ir.zenvovia.dl.network.model.config;

import ir.zenvovia.dl.models.single_details.Country;
import ir.zenvovia.dl.models.single_details.Genre;
import ir.zenvovia.dl.network.model.LiveTvCategory;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Configuration {

    /**
     * Like every field here, this stays null when the reply lacks its key, so a caller should
     * check each section before reading into it.
     */
    @SerializedName("app_config")
    private AppConfig appConfig;
    @SerializedName("payment_config")
    private PaymentConfig paymentConfig;
    @SerializedName("apk_version_info")
    private ApkUpdateInfo apkUpdateInfo;
    @SerializedName("genre")
    private List<Genre> genre;
    @SerializedName("country")
    private List<Country> country;
    @SerializedName("tv_category")
    private List<LiveTvCategory> tvCategory;

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public PaymentConfig getPaymentConfig() {
        return paymentConfig;
    }

    public ApkUpdateInfo getApkUpdateInfo() {
        return apkUpdateInfo;
    }

    public List<Genre> getGenre() {
        return genre;
    }

    public List<Country> getCountry() {
        return country;
    }

    public List<LiveTvCategory> getTvCategory() {
        return tvCategory;
    }
}
