/*
 * Gson model of one live TV category. Its id feeds LiveTvApi.getTvChannelByCategory. channel holds
 * the channels sent with it, and stays null if the key is absent.
 */
package ir.zenvovia.dl.network.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LiveTvCategory {

    @SerializedName("live_tv_category_id")
    private String liveTvCategoryId;
    @SerializedName("title")
    private String title;
    @SerializedName("channel")
    private List<Channel> channel;

    public String getLiveTvCategoryId() {
        return liveTvCategoryId;
    }

    public String getTitle() {
        return title;
    }

    public List<Channel> getChannel() {
        return channel;
    }
}
