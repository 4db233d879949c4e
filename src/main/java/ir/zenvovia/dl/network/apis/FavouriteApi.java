/*
 * Retrofit GET calls for per-user title state, each sending the token in the API-KEY header and
 * its arguments as query parameters. Favourites come back as pages of Movie. Changes and checks
 * answer with FavoriteModel or RatingModel, whose status or message text carries the result. The
 * invite and free-subscription calls pass device_id alongside user_id or in its place.
 */
package ir.zenvovia.dl.network.apis;

import ir.zenvovia.dl.models.Movie;
import ir.zenvovia.dl.network.model.FavoriteModel;
import ir.zenvovia.dl.network.model.RatingModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * Favourites, ratings, and the invite and free-subscription checks.
 */
public interface FavouriteApi {
    /**
     * One page of the user's favourites as Movie items; each item's is_tvseries decides whether it
     * opens as a movie or a series.
     */
    @GET("favorite")
    Call<List<Movie>> getFavoriteList(@Header("API-KEY") String token,
                                      @Query("user_id") String user_id,
                                      @Query("page") int page);

    /**
     * status "success" when the title is in the user's favourites.
     */
    @GET("verify_favorite_list")
    Call<FavoriteModel> verifyFavoriteList(@Header("API-KEY") String token,
                                           @Query("user_id") String user_id,
                                           @Query("videos_id") String videos_id);

    /**
     * Takes the same arguments as removeFromFavorite, so the status from verifyFavoriteList
     * decides which of the two to call when toggling.
     */
    @GET("add_favorite")
    Call<FavoriteModel> addToFavorite(@Header("API-KEY") String token,
                                      @Query("user_id") String user_id,
                                      @Query("videos_id") String videos_id);

    /**
     * The result is in the returned status text, not in the HTTP code alone.
     */
    @GET("remove_favorite")
    Call<FavoriteModel> removeFromFavorite(@Header("API-KEY") String token,
                                           @Query("user_id") String user_id,
                                           @Query("videos_id") String videos_id);

    /**
     * status "1" liked, "0" disliked, anything else not rated, with the title's counts.
     */
    @GET("verify_video_rating")
    Call<RatingModel> verifyvideorating(@Header("API-KEY") String token,
                                        @Query("user_id") String user_id,
                                        @Query("videos_id") String videos_id);

    /**
     * rating "1" like, "0" dislike.
     */
    @GET("add_video_rating")
    Call<FavoriteModel> addvideorating(@Header("API-KEY") String token,
                                       @Query("user_id") String user_id,
                                       @Query("rating") String rating,
                                       @Query("videos_id") String videos_id);

    /**
     * Takes no rating value; it removes the user's rating for the title whatever it was.
     */
    @GET("remove_video_rating")
    Call<FavoriteModel> removevideorating(@Header("API-KEY") String token,
                                          @Query("user_id") String user_id,
                                          @Query("videos_id") String videos_id);

    /**
     * The user's own invite code in message and how many joined with it in user_rates_count.
     */
    @GET("verify_invite_code")
    Call<RatingModel> verifyinvitecode(@Header("API-KEY") String token,
                                       @Query("user_id") String user_id);

    /**
     * message "have_free_sub" when this device already has its free subscription.
     */
    @GET("verify_device_free_sub")
    Call<RatingModel> verifydevicefreesub(@Header("API-KEY") String token,
                                          @Query("device_id") String device_id);

    /**
     * status "success" when the user has already entered an invite code.
     */
    @GET("check_user_invited")
    Call<RatingModel> checkuserinvited(@Header("API-KEY") String token,
                                       @Query("user_id") String user_id);

    /**
     * Sends a code shared by another user, tied to this user and this device; afterwards
     * checkuserinvited reports "success" for the same user.
     */
    @GET("set_invite_code")
    Call<RatingModel> setinvitecode(@Header("API-KEY") String token,
                                    @Query("user_id") String user_id,
                                    @Query("invite_code") String invite_code,
                                    @Query("device_id") String device_id);

    /**
     * oprator is "telegram" or "instagram".
     */
    @GET("add_telegram_insta_free_sub")
    Call<RatingModel> add_telegram_insta_free_sub(@Header("API-KEY") String token,
                                                  @Query("user_id") String user_id,
                                                  @Query("device_id") String device_id,
                                                  @Query("oprator") String oprator);
}
