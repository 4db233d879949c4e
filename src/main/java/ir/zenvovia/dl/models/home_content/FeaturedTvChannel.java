/*
 * Read-only Gson entry for a featured live channel. The class does not interpret stream_from or
 * stream_url; both go on as received, so how a stream is opened is up to the code that reads them.
 */
package ir.zenvovia.dl.models.home_content;

import com.google.gson.annotations.SerializedName;

public class FeaturedTvChannel {

    @SerializedName("live_tv_id")
    private String liveTvId;
    @SerializedName("tv_name")
    private String tvName;
    @SerializedName("thumbnail_url")
    private String thumbnailUrl;
    @SerializedName("stream_from")
    private String streamFrom;
    @SerializedName("stream_url")
    private String streamUrl;

    public String getLiveTvId() {
        return liveTvId;
    }

    public String getTvName() {
        return tvName;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getStreamFrom() {
        return streamFrom;
    }

    public String getStreamUrl() {
        return streamUrl;
    }
}
