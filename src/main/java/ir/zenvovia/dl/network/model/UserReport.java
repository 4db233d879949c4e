/*
 * Gson model of one entry from ReportsApi.gettuserreport. Every field, including id, status and
 * created_at, is the server's string, passed through unchanged by the getters.
 */
package ir.zenvovia.dl.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * One problem report the user sent, with the answer to it.
 */
public class UserReport {

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("message")
    private String message;
    @SerializedName("answer")
    private String answer;
    @SerializedName("status")
    private String status;
    /**
     * A timestamp string in whatever format the server sends; nothing here parses it.
     */
    @SerializedName("created_at")
    private String createdAt;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getAnswer() {
        return answer;
    }

    public String getStatus() {
        return status;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
