/*
 * One episode of a season, read-only from Gson: an id, a name, the playable file and its type, a
 * picture, a description and subtitle tracks. Nothing is validated during parsing, so a malformed
 * episodes_id only fails when the player converts it.
 */
package ir.zenvovia.dl.models.single_details;

import ir.zenvovia.dl.models.SubtitleModel;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Subtitles are read straight into the app's SubtitleModel, which the episode model keeps.
 */
public class Episode {

    /**
     * A decimal number as text; the player parses it.
     */
    @SerializedName("episodes_id")
    private String episodesId;
    @SerializedName("episodes_name")
    private String episodesName;
    @SerializedName("file_url")
    private String fileUrl;
    @SerializedName("file_type")
    private String fileType;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("description")
    private String description;
    /**
     * Null when the key is absent and empty when the server sends an empty array; check both
     * before offering subtitles.
     */
    @SerializedName("subtitle")
    private List<SubtitleModel> subtitle;

    public String getEpisodesId() {
        return episodesId;
    }

    public String getEpisodesName() {
        return episodesName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFileType() {
        return fileType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getdescription() {
        return description;
    }

    public List<SubtitleModel> getSubtitle() {
        return subtitle;
    }
}
