/*
 * Gson model of the common status and data reply that the account, device and request calls
 * return.
 */
package ir.zenvovia.dl.network.model;

import com.google.gson.annotations.SerializedName;

public class ResponseStatus {

    @SerializedName("status")
    private String status;
    @SerializedName("data")
    private String data;

    public String getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}
