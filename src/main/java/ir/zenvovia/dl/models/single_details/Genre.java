/*
 * Genre tag of one title as Gson reads it inside SingleDetails. Unlike the other detail types it
 * has setters, so the app can also build one or change its id, name and url.
 */
package ir.zenvovia.dl.models.single_details;

import com.google.gson.annotations.SerializedName;

public class Genre {

    @SerializedName("genre_id")
    private String genreId;
    @SerializedName("name")
    private String name;
    @SerializedName("url")
    private String url;

    public String getGenreId() {
        return genreId;
    }

    public void setGenreId(String genreId) {
        this.genreId = genreId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
