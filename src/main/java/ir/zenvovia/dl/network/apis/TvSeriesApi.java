/*
 * Declares paged Retrofit calls that return lists of Video or Blog items. Each sends the API-KEY
 * header and the page number as a query, so callers fetch further pages by raising page.
 */
package ir.zenvovia.dl.network.apis;

import ir.zenvovia.dl.models.home_content.Blog;
import ir.zenvovia.dl.models.home_content.Video;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface TvSeriesApi {
    @GET("tvseries")
    Call<List<Video>> getTvSeries(@Header("API-KEY") String token, @Query("page") int page);

    @GET("tvserieslast")
    Call<List<Video>> getTvSerieslast(@Header("API-KEY") String token, @Query("page") int page);

    @GET("app_blog")
    Call<List<Blog>> getBlog(@Header("API-KEY") String token, @Query("page") int page);

}
