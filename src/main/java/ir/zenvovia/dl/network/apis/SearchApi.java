/*
 * A single Retrofit call that runs the filtered search. It returns a SearchModel whose movie list
 * holds one page of CommonModel results.
 */
package ir.zenvovia.dl.network.apis;

import ir.zenvovia.dl.network.model.SearchModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * Every filter is a required int or string sent on each request. A caller with no year or rating
 * limit must still pass a full range. page and user_id work as in the paged list calls.
 */
public interface SearchApi {
    /**
     * range_from/range_to bound the release year, imdb_from/imdb_to the IMDb rating; a genre or
     * country id of 0 means any.
     */
    @GET("search")
    Call<SearchModel> getSearchData(@Header("API-KEY") String token,
                                    @Query("q") String q,
                                    @Query("page") int page,
                                    @Query("type") String type,
                                    @Query("range_from") int range_from,
                                    @Query("range_to") int range_to,
                                    @Query("tv_category_id") int tv_category_id,
                                    @Query("genre_id") int genre_id,
                                    @Query("country_id") int country_id,
                                    @Query("imdb_from") int imdb_from,
                                    @Query("imdb_to") int imdb_to,
                                    @Query("user_id") String user_id);
}
