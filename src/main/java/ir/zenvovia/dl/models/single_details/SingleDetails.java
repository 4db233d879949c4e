/*
 * Full detail answer for one title, read-only from Gson with no setters. Every scalar is text,
 * flags included, and the lists hold the cast, genres, countries, related movies and series,
 * seasons and playable files. No defaults are written, so a key the server omits comes back null,
 * and the rule that no string is null holds only while the server sends every key.
 */
package ir.zenvovia.dl.models.single_details;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Details of one movie or series. The string "0" stands for an empty value; callers compare
 * with it, so no string may be null. Movies fill videos, series fill season.
 */
public class SingleDetails {

    @SerializedName("title")
    private String title;
    /**
     * A text flag; compare it as a string, because Boolean.parseBoolean("1") would return false.
     */
    @SerializedName("is_paid")
    private String isPaid;
    @SerializedName("age_movie")
    private String ageMovie;
    /**
     * Named by its JSON key; the content is passed through untouched, and "0" means it is empty.
     */
    @SerializedName("jadvalpakhsh")
    private String jadvalpakhsh;
    /**
     * Ad values: each is "0" when empty, so test with "0".equals before using either one as an
     * address.
     */
    @SerializedName("ads_video_link")
    private String adsVideoLink;
    @SerializedName("ads_video_go_link")
    private String adsVideoGoLink;
    /**
     * A decimal number as text; callers parse it.
     */
    @SerializedName("total_view")
    private String totalView;
    @SerializedName("thumbnail_url")
    private String thumbnailUrl;
    @SerializedName("poster_url")
    private String posterUrl;
    @SerializedName("trailer_url")
    private String trailerUrl;
    @SerializedName("runtime")
    private String runtime;
    @SerializedName("release")
    private String release;
    @SerializedName("imdbrating")
    private String imdbrating;
    @SerializedName("description")
    private String description;
    /**
     * Another text flag; read it by comparing strings, never by parsing it as a boolean.
     */
    @SerializedName("enable_download")
    private String enableDownload;
    @SerializedName("movie_update_text")
    private String movieUpdateText;
    @SerializedName("coming_soon")
    private String comingSoon;
    @SerializedName("not_sub")
    private String notSub;
    @SerializedName("has_dubbed")
    private String hasDubbed;
    @SerializedName("cast")
    private List<Cast> cast;
    @SerializedName("genre")
    private List<Genre> genre;
    @SerializedName("country")
    private List<Country> country;
    @SerializedName("related_movie")
    private List<RelatedMovie> relatedMovie;
    /**
     * Same element type as relatedMovie; the two lists differ only in the key they are read from.
     */
    @SerializedName("related_tvseries")
    private List<RelatedMovie> relatedTvseries;
    /**
     * Each Season carries its own episode list. For a movie this list is expected to be empty
     * while videos holds the files.
     */
    @SerializedName("season")
    private List<Season> season;
    /**
     * Resolves to single_details.Video in this package, not home_content.Video, which has the same
     * simple name.
     */
    @SerializedName("videos")
    private List<Video> videos;

    public String getTitle() {
        return title;
    }

    public String getIsPaid() {
        return isPaid;
    }

    public String getage_movie() {
        return ageMovie;
    }

    public String getjadvalpakhsh() {
        return jadvalpakhsh;
    }

    public String getads_video_link() {
        return adsVideoLink;
    }

    public String getads_video_go_link() {
        return adsVideoGoLink;
    }

    public String gettotal_view() {
        return totalView;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public String getTrailerUrl() {
        return trailerUrl;
    }

    public String getRuntime() {
        return runtime;
    }

    public String getRelease() {
        return release;
    }

    public String getimdbrating() {
        return imdbrating;
    }

    public String getDescription() {
        return description;
    }

    public String getEnableDownload() {
        return enableDownload;
    }

    public String getmovie_update_text() {
        return movieUpdateText;
    }

    public String getcoming_soon() {
        return comingSoon;
    }

    public String getnot_sub() {
        return notSub;
    }

    public String gethas_dubbed() {
        return hasDubbed;
    }

    public List<Cast> getCast() {
        return cast;
    }

    public List<Genre> getGenre() {
        return genre;
    }

    public List<Country> getCountry() {
        return country;
    }

    public List<RelatedMovie> getRelatedMovie() {
        return relatedMovie;
    }

    public List<RelatedMovie> getRelatedTvseries() {
        return relatedTvseries;
    }

    public List<Season> getSeason() {
        return season;
    }

    public List<Video> getVideos() {
        return videos;
    }
}
