/*
 * Retrofit GET calls that each return one page of Video items, either from a whole list or
 * filtered by one country, collection, genre or star. Every call ends with the same page and
 * user_id query parameters, so one paging routine can drive any of them by swapping which method
 * builds the Call. content_by_genre_id takes a genre's name, while content_by_genre_id_home takes
 * its id, so the two are not interchangeable.
 */
package ir.zenvovia.dl.network.apis;

import ir.zenvovia.dl.models.home_content.Video;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * Paged content lists. Page starts at 1; an empty page is the end of the list. user_id may be
 * empty for a guest.
 */
public interface MovieApi {
    /**
     * One page of the full movie list, with no filter.
     */
    @GET("movies")
    Call<List<Video>> getMovies(@Header("API-KEY") String token,
                                @Query("page") int page,
                                @Query("user_id") String user_id);

    /**
     * id is the country's name.
     */
    @GET("content_by_country_id")
    Call<List<Video>> getMovieByCountryId(@Header("API-KEY") String token,
                                          @Query("id") String id,
                                          @Query("page") int page,
                                          @Query("user_id") String user_id);

    /**
     * Uses the same paging as the other filtered calls, served from content_by_collection_id with
     * id as the collection key.
     */
    @GET("content_by_collection_id")
    Call<List<Video>> getMovieollectionId(@Header("API-KEY") String token,
                                          @Query("id") String id,
                                          @Query("page") int page,
                                          @Query("user_id") String user_id);

    /**
     * id is the genre's name.
     */
    @GET("content_by_genre_id")
    Call<List<Video>> getMovieByGenreId(@Header("API-KEY") String token,
                                        @Query("id") String id,
                                        @Query("page") int page,
                                        @Query("user_id") String user_id);

    /**
     * id is a genre id.
     */
    @GET("content_by_genre_id_home")
    Call<List<Video>> getMovieByGenreIdHome(@Header("API-KEY") String token,
                                            @Query("id") String id,
                                            @Query("page") int page,
                                            @Query("user_id") String user_id);

    /**
     * One page from tvserieslast. It takes no id, only page and user_id.
     */
    @GET("tvserieslast")
    Call<List<Video>> getTvSerieslast(@Header("API-KEY") String token,
                                      @Query("page") int page,
                                      @Query("user_id") String user_id);

    /**
     * id is the star's name.
     */
    @GET("content_by_star_id")
    Call<List<Video>> getMovieByStarId(@Header("API-KEY") String token,
                                       @Query("id") String id,
                                       @Query("page") int page,
                                       @Query("user_id") String user_id);
}
