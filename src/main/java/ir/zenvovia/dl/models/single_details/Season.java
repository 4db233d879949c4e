/*
 * One season of a series, read-only from Gson, with its display text and its episodes in the order
 * the server sends them. SesonModel has matching name, quality, subtype and capacity fields, so
 * these values can be copied across one to one.
 */
package ir.zenvovia.dl.models.single_details;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Season {

    @SerializedName("seasons_name")
    private String seasonsName;
    @SerializedName("quality")
    private String quality;
    @SerializedName("subtype")
    private String subtype;
    @SerializedName("capacity")
    private String capacity;
    @SerializedName("episodes")
    private List<Episode> episodes;

    public String getSeasonsName() {
        return seasonsName;
    }

    public String getquality() {
        return quality;
    }

    public String getsubtype() {
        return subtype;
    }

    public String getcapacity() {
        return capacity;
    }

    public List<Episode> getEpisodes() {
        return episodes;
    }
}
