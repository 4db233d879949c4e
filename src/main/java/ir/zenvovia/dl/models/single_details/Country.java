/*
 * Read-only Gson country tag of one title, holding an id and a name, as listed by
 * SingleDetails.getCountry.
 */
package ir.zenvovia.dl.models.single_details;

import com.google.gson.annotations.SerializedName;

public class Country {

    @SerializedName("country_id")
    private String countryId;
    @SerializedName("name")
    private String name;

    public String getCountryId() {
        return countryId;
    }

    public String getName() {
        return name;
    }
}
