/*
 * One title in a home row, read-only from Gson, with every value kept as text. Numbers such as
 * total_view, runtime and imdbrating stay unparsed for callers. Video declares no
 * serialVersionUID, so Java serialization derives one from the class shape, and adding or removing
 * a field stops previously written copies from being read back.
 */
package ir.zenvovia.dl.models.home_content;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * One title in a content list. Serializable because the schedule model that holds it is.
 */
public class Video implements Serializable {

    @SerializedName("videos_id")
    private String videosId;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("slug")
    private String slug;
    @SerializedName("release")
    private String release;
    @SerializedName("runtime")
    private String runtime;
    @SerializedName("video_quality")
    private String videoQuality;
    /**
     * "1" for a series, "0" for a movie.
     */
    @SerializedName("is_tvseries")
    private String isTvseries;
    @SerializedName("is_paid")
    private String isPaid;
    @SerializedName("thumbnail_url")
    private String thumbnailUrl;
    @SerializedName("poster_url")
    private String posterUrl;
    @SerializedName("imdbrating")
    private String imdbrating;
    /**
     * Text that must be parsed before any arithmetic; Integer.parseInt throws
     * NumberFormatException on a non-numeric or empty value.
     */
    @SerializedName("total_view")
    private String totalView;
    @SerializedName("is_persian")
    private String isPersian;

    public String getVideosId() {
        return videosId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getSlug() {
        return slug;
    }

    public String getRelease() {
        return release;
    }

    public String getRuntime() {
        return runtime;
    }

    public String getVideoQuality() {
        return videoQuality;
    }

    public String getIsTvseries() {
        return isTvseries;
    }

    public String getIsPaid() {
        return isPaid;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public String getimdbrating() {
        return imdbrating;
    }

    public String gettotal_view() {
        return totalView;
    }

    public String getisPersian() {
        return isPersian;
    }
}
