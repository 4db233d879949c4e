/*
 * Subtitle track made of a file url and a language, both as text. Episode deserializes straight
 * into this type, and the setters let the app build or change one as well.
 */
package ir.zenvovia.dl.models;

import com.google.gson.annotations.SerializedName;

public class SubtitleModel {

    @SerializedName("url")
    private String url;
    @SerializedName("language")
    private String language;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
