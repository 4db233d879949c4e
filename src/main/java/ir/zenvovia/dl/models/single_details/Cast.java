/*
 * Read-only Gson entry in a title's cast list: an id, a name, a page url, a photo and two
 * biographical text fields. Every value is a raw string, unchecked, and shown or parsed by the
 * caller as received.
 */
package ir.zenvovia.dl.models.single_details;

import com.google.gson.annotations.SerializedName;

public class Cast {

    @SerializedName("star_id")
    private String starId;
    @SerializedName("name")
    private String name;
    @SerializedName("url")
    private String url;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("birthday_actor")
    private String birthdayActor;
    @SerializedName("birthplace_actor")
    private String birthplaceActor;

    public String getStarId() {
        return starId;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getbirthday_actor() {
        return birthdayActor;
    }

    public String getbirthplace_actor() {
        return birthplaceActor;
    }
}
