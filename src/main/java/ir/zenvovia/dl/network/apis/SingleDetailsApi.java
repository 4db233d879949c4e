/*
 * One GET call that loads the full SingleDetails of a movie or series by id. user_id and
 * android_id tell the server who is asking and from which device.
 */
package ir.zenvovia.dl.network.apis;

import ir.zenvovia.dl.models.single_details.SingleDetails;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface SingleDetailsApi {
    /**
     * type is "movie" or "tvseries".
     */
    @GET("single_details")
    Call<SingleDetails> getSingleDetails(@Header("API-KEY") String token,
                                         @Query("type") String type,
                                         @Query("id") String id,
                                         @Query("user_id") String user_id,
                                         @Query("android_id") String android_id);
}
