/*
 * Retrofit calls for live TV. One call returns every category with its channels in a single reply.
 * The other pages through the channels of one category, whose id comes from
 * LiveTvCategory.getLiveTvCategoryId.
 */
package ir.zenvovia.dl.network.apis;

import ir.zenvovia.dl.network.model.Channel;
import ir.zenvovia.dl.network.model.LiveTvCategory;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface LiveTvApi {
    /**
     * Every TV category with its channels.
     */
    @GET("all_tv_channel_by_category")
    Call<List<LiveTvCategory>> getLiveTvCategories(@Header("API-KEY") String token);

    /**
     * id is a live_tv_category_id. An empty page is the end of the list.
     */
    @GET("tv_channel_by_category")
    Call<List<Channel>> getTvChannelByCategory(@Header("API-KEY") String token,
                                               @Query("id") String id,
                                               @Query("page") int page);
}
