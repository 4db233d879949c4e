/*
 * One slider banner, read-only from Gson: a title, an image link, and an action given by type, id
 * and url. Nothing here checks which of action_id and action_url is filled, so readers choose by
 * action_type.
 */
package ir.zenvovia.dl.models.home_content;

import com.google.gson.annotations.SerializedName;

public class Slide {

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("image_link")
    private String imageLink;
    @SerializedName("action_type")
    private String actionType;
    @SerializedName("action_id")
    private String actionId;
    @SerializedName("action_url")
    private String actionUrl;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageLink() {
        return imageLink;
    }

    public String getActionType() {
        return actionType;
    }

    public String getActionId() {
        return actionId;
    }

    public String getActionUrl() {
        return actionUrl;
    }
}
