/*
 * Favourites entry read by Gson from FavouriteApi.getFavoriteList, with no setters and every value
 * as text. Rating, quality and release are left unparsed for display.
 */
package ir.zenvovia.dl.models;

import com.google.gson.annotations.SerializedName;

/**
 * One title of the favourites list. is_tvseries "0" is a movie, anything else a series.
 */
public class Movie {

    @SerializedName("videos_id")
    private String videosId;
    @SerializedName("title")
    private String title;
    @SerializedName("release")
    private String release;
    @SerializedName("video_quality")
    private String videoQuality;
    @SerializedName("imdbrating")
    private String imdbrating;
    /**
     * Test with "0".equals(getIsTvseries()) rather than comparing with "1". Under the class rule
     * every other value, null included, means a series.
     */
    @SerializedName("is_tvseries")
    private String isTvseries;
    @SerializedName("thumbnail_url")
    private String thumbnailUrl;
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

    public String getVideoQuality() {
        return videoQuality;
    }

    public String getimdbrating() {
        return imdbrating;
    }

    public String getIsTvseries() {
        return isTvseries;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getisPersian() {
        return isPersian;
    }
}
