/*
 * Gson model of one search hit, as listed in SearchModel. Every field arrives as a string, flags
 * included, so callers compare is_tvseries and is_persian as text rather than as booleans.
 */
package ir.zenvovia.dl.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * One search result. is_tvseries is "1" for a series.
 */
public class CommonModel {

    @SerializedName("videos_id")
    private String videosId;
    @SerializedName("title")
    private String title;
    @SerializedName("release")
    private String release;
    /**
     * The rating as text, read through getimdb. It must be parsed before any numeric comparison.
     */
    @SerializedName("imdbrating")
    private String imdb;
    @SerializedName("thumbnail_url")
    private String thumbnailUrl;
    @SerializedName("is_tvseries")
    private String isTvseries;
    /**
     * Another string flag, read through getisPersian. Like isTvseries, it is compared as text.
     */
    @SerializedName("is_persian")
    private String isPersian;

    public String getVideosId() {
        return videosId;
    }

    public String getTitle() {
        return title;
    }

    public String getRelease() {
        return release;
    }

    public String getimdb() {
        return imdb;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getIsTvseries() {
        return isTvseries;
    }

    public String getisPersian() {
        return isPersian;
    }
}
