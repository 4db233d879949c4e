/*
 * Retrofit calls for the home screen feed and for signing devices out of an account. Every method
 * takes the key for the API-KEY header. The sign-out calls send their ids as query parameters on a
 * GET and answer with a ResponseStatus, whose status and data the caller checks.
 */
package ir.zenvovia.dl.network.apis;

import ir.zenvovia.dl.models.home_content.HomeContent;
import ir.zenvovia.dl.network.model.ResponseStatus;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface HomeContentApi {
    /**
     * The whole home feed comes back as one HomeContent object, with no paging.
     */
    @GET("home_content")
    Call<HomeContent> getHomeContent(@Header("API-KEY") String token);

    /**
     * Signs this device (android_id) out of the account.
     */
    @GET("log_out_user")
    Call<ResponseStatus> setlog_ot_user(@Header("API-KEY") String token,
                                        @Query("user_id") String user_id,
                                        @Query("android_id") String android_id);

    /**
     * Drops the device row device_id (an id from get_user_active_device) of the account;
     * android_id is the device asking.
     */
    @GET("log_out_user_new")
    Call<ResponseStatus> setlog_ot_user_new(@Header("API-KEY") String token,
                                            @Query("user_id") String user_id,
                                            @Query("android_id") String android_id,
                                            @Query("device_id") String device_id);
}
