/*
 * A Gson model holding only the status string of a server reply.
 */
package ir.zenvovia.dl.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the watch counters; nothing reads it.
 */
public class ActiveStatus {

    @SerializedName("status")
    private String status;
}
