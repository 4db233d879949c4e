/*
 * Read-only Gson entry for one playable movie file, with its label, address, type, size text and
 * subtitles. Episodes use SubtitleModel for subtitles while this class uses Subtitle, so code that
 * handles both must convert between the two.
 */
package ir.zenvovia.dl.models.single_details;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * One playable file of a movie.
 */
public class Video {

    /**
     * A decimal number as text; the player parses it.
     */
    @SerializedName("video_file_id")
    private String videoFileId;
    @SerializedName("label")
    private String label;
    @SerializedName("file_url")
    private String fileUrl;
    @SerializedName("file_type")
    private String fileType;
    @SerializedName("capacity")
    private String capacity;
    @SerializedName("subtype")
    private String subtype;
    /**
     * Null when the key is absent; unlike SubtitleModel, Subtitle has no setters.
     */
    @SerializedName("subtitle")
    private List<Subtitle> subtitle;

    public String getVideoFileId() {
        return videoFileId;
    }

    public String getLabel() {
        return label;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFileType() {
        return fileType;
    }

    public String getcapacity() {
        return capacity;
    }

    public String getsubtype() {
        return subtype;
    }

    public List<Subtitle> getSubtitle() {
        return subtitle;
    }
}
