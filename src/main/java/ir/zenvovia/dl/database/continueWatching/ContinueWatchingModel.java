/*
 * Room maps this class to the continue_watching table. Room fills rows through the no-arg
 * constructor, the setters and the public name and vType fields; app code uses the full
 * constructor to build a row to save.
 */
package ir.zenvovia.dl.database.continueWatching;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * One row of the continue_watching table: a title the user started, with its last position and
 * the stream to reopen it with.
 */
@Entity(tableName = "continue_watching")
public class ContinueWatchingModel {

    /**
     * The key starts as "" so an instance from the no-arg constructor already has a non-null
     * primary key.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "content_id")
    private String contentId = "";

    /**
     * name and vType are public and have no accessors, so Room and callers use the fields
     * directly.
     */
    @ColumnInfo(name = "name")
    public String name;

    @ColumnInfo(name = "image_url")
    private String imgUrl;

    @ColumnInfo(name = "progress")
    private float progress;

    @ColumnInfo(name = "position")
    private long position;

    @ColumnInfo(name = "stream_url")
    private String streamUrl;

    /** "movie" or "tvseries". */
    @ColumnInfo(name = "type")
    private String type;

    /** The server type of the stream ("mp4", "hls", ...). */
    @ColumnInfo(name = "v_type")
    public String vType;

    public ContinueWatchingModel() {
    }

    @Ignore
    public ContinueWatchingModel(@NonNull String contentId, String name, String imgUrl, float progress, long position,
                                 String streamUrl, String type, String vType) {
        this.contentId = contentId;
        this.name = name;
        this.imgUrl = imgUrl;
        this.progress = progress;
        this.position = position;
        this.streamUrl = streamUrl;
        this.type = type;
        this.vType = vType;
    }

    @NonNull
    public String getContentId() {
        return contentId;
    }

    public void setContentId(@NonNull String contentId) {
        this.contentId = contentId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
