/*
 * Read-only Gson genre entry from the home content's all_genre list. genre_id is the key; slug,
 * description and image_url are passed on as text without checks and are null when the server
 * leaves them out.
 */
package ir.zenvovia.dl.models.home_content;

import com.google.gson.annotations.SerializedName;

public class AllGenre {

    @SerializedName("genre_id")
    private String genreId;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("slug")
    private String slug;
    @SerializedName("image_url")
    private String imageUrl;

    public String getGenreId() {
        return genreId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getSlug() {
        return slug;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
