/*
 * Gson model of one live TV channel, as listed under a LiveTvCategory or returned by a category
 * page. Unlike most of the other models it has setters, so code can build or change a channel by
 * hand as well as receive it from Gson. streamFrom decides how streamUrl is opened, and a stream
 * is usable only when both are set.
 */
package ir.zenvovia.dl.network.model;

import com.google.gson.annotations.SerializedName;

public class Channel {

    @SerializedName("live_tv_id")
    private String liveTvId;
    @SerializedName("tv_name")
    private String tvName;
    @SerializedName("thumbnail_url")
    private String thumbnailUrl;
    /**
     * "embed" plays in a web page; every other value goes to the player.
     */
    @SerializedName("stream_from")
    private String streamFrom;
    @SerializedName("stream_url")
    private String streamUrl;

    public void setLiveTvId(String liveTvId) {
        this.liveTvId = liveTvId;
    }

    public String getTvName() {
        return tvName;
    }

    public void setTvName(String tvName) {
        this.tvName = tvName;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getStreamFrom() {
        return streamFrom;
    }

    public void setStreamFrom(String streamFrom) {
        this.streamFrom = streamFrom;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }
}
