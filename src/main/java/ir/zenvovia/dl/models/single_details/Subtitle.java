/*
 * Read-only Gson subtitle track, a url and a language, attached to movie files in
 * single_details.Video.
 */
package ir.zenvovia.dl.models.single_details;

import com.google.gson.annotations.SerializedName;

public class Subtitle {

    @SerializedName("url")
    private String url;
    @SerializedName("language")
    private String language;

    public String getUrl() {
        return url;
    }

    public String getLanguage() {
        return language;
    }
}
