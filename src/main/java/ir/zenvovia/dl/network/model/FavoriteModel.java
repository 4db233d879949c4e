/*
 * Gson model of a plain status and message reply. It is also the answer type of
 * ReportsApi.addReport.
 */
package ir.zenvovia.dl.network.model;

import com.google.gson.annotations.SerializedName;

public class FavoriteModel {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
