/*
 * One home-screen row, read-only from Gson, made of a heading and the titles under it. Because
 * description also marks the row's kind, genre_id names a genre only when description is none of
 * the three reserved words.
 */
package ir.zenvovia.dl.models.home_content;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class FeaturesGenreAndMovie {

    @SerializedName("genre_id")
    private String genreId;
    @SerializedName("name")
    private String name;
    /**
     * "movies", "series" or "country" picks the list behind "more"; anything else is a genre.
     */
    @SerializedName("description")
    private String description;
    @SerializedName("image_url")
    private String imageUrl;
    /**
     * Null when the key is absent, since no default list is created here; it may also be empty.
     */
    @SerializedName("videos")
    private List<Video> videos;

    public String getGenreId() {
        return genreId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getimage_url() {
        return imageUrl;
    }

    public List<Video> getVideos() {
        return videos;
    }
}
