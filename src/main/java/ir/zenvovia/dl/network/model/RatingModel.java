/*
 * Gson model of a rating reply: status and message, plus the like, dislike and total counts as
 * strings, each read through its snake_case getter.
 */
package ir.zenvovia.dl.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * The counts are decimal strings; rates is likes plus dislikes.
 */
public class RatingModel {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("user_likes_count")
    private String userLikesCount;
    @SerializedName("user_dislikes_count")
    private String userDislikesCount;
    /**
     * The total is kept as sent, not summed here, so a caller that wants a number must parse it.
     * For example, likes "3" and dislikes "2" arrive with rates "5".
     */
    @SerializedName("user_rates_count")
    private String userRatesCount;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getuser_likes_count() {
        return userLikesCount;
    }

    public String getuser_dislikes_count() {
        return userDislikesCount;
    }

    public String getuser_rates_count() {
        return userRatesCount;
    }
}
