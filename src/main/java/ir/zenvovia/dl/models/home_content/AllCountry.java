/*
 * Read-only Gson item used for both countries and collections, on the home screen and in
 * CountryApi. It holds an id, a display name and an image address.
 */
package ir.zenvovia.dl.models.home_content;

import com.google.gson.annotations.SerializedName;

public class AllCountry {

    @SerializedName("country_id")
    private String countryId;
    @SerializedName("name")
    private String name;
    @SerializedName("image_url")
    private String imageUrl;

    public String getCountryId() {
        return countryId;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
