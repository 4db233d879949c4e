/*
 * Wraps a single status string that Gson fills from the JSON key status.
 */
package ir.zenvovia.dl.network.model;

import com.google.gson.annotations.SerializedName;

public class test {
    public String getstatustest() {
        return status;
    }

    public void setstatustest(String status) {
        this.status = status;
    }

    @SerializedName("status")
    private String status;
}
