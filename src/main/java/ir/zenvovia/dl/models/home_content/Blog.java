/*
 * Holds one blog post read by Gson, which maps the post_title, thumbnail_url and content JSON keys
 * onto the matching private fields; the accessors read and write those fields directly.
 */
package ir.zenvovia.dl.models.home_content;

import com.google.gson.annotations.SerializedName;

public class Blog {

    @SerializedName("post_title")
    private String post_title;
    @SerializedName("thumbnail_url")
    private String thumbnail_url;
    /**
     * Stored as received; nothing here parses or escapes it.
     */
    @SerializedName("content")
    private String content;

    public String getcontent() {
        return content;
    }



    public String getpost_title() {
        return post_title;
    }

    public String getthumbnail_url() {
        return thumbnail_url;
    }

    public void setcontent(String content) {
        this.content = content;
    }

    public void setpost_title(String post_title) {
        this.post_title = post_title;
    }

    public void setthumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }
}
