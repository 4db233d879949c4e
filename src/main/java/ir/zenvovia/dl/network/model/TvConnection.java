/*
 * A Gson model holding only the code string of a reply.
 */
package ir.zenvovia.dl.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of tv_connection_code; nothing reads it.
 */
public class TvConnection {

    @SerializedName("code")
    private String code;
}
