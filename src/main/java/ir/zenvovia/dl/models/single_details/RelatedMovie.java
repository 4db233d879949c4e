/*
 * Read-only Gson card for a suggested title. SingleDetails uses this one type for both its
 * related-movie and related-series lists. Flags, rating and release stay text, so readers compare
 * or parse them themselves.
 */
package ir.zenvovia.dl.models.single_details;

import com.google.gson.annotations.SerializedName;

public class RelatedMovie {

    @SerializedName("videos_id")
    private String videosId;
    @SerializedName("title")
    private String title;
    @SerializedName("thumbnail_url")
    private String thumbnailUrl;
    @SerializedName("is_paid")
    private String isPaid;
    @SerializedName("is_persian")
    private String isPersian;
    @SerializedName("imdbrating")
    private String imdbrating;
    @SerializedName("release")
    private String release;

    public String getVideosId() {
        return videosId;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getIsPaid() {
        return isPaid;
    }

    public String getisPersian() {
        return isPersian;
    }

    public String getimdbrating() {
        return imdbrating;
    }

    public String getRelease() {
        return release;
    }
}
