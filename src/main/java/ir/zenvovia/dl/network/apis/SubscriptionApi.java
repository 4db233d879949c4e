/*
 * Declares Retrofit GET calls for subscription status, free-subscription registration, watch
 * counting, history and cancellation. Each call sends the key in the API-KEY header and its other
 * arguments as query parameters. Each method returns an unstarted Call, so nothing reaches the
 * server until the caller runs execute or enqueue. The paths are relative, so they resolve against
 * the base URL of the Retrofit instance that creates this interface.
 */
package ir.zenvovia.dl.network.apis;

import ir.zenvovia.dl.network.model.ActiveStatus;
import ir.zenvovia.dl.network.model.ActiveStatusNew;
import ir.zenvovia.dl.network.model.SubscriptionHistory;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface SubscriptionApi {
    @GET("verify_freesub_register")
    Call<ActiveStatus> verifyfreesubregister(@Header("API-KEY") String token,
                                             @Query("user_id") String user_id,
                                             @Query("device_id") String device_id);


    @GET("watch_count")
    Call<ActiveStatus> setwatch_count(@Header("API-KEY") String token,
                                      @Query("id") String id);

    @GET("watch_count_admin")
    Call<ActiveStatus> setwatch_count_admin(@Header("API-KEY") String token,
                                      @Query("id") String id);

    @GET("check_user_subscription_status")
    Call<ActiveStatusNew> getActiveStatus(@Header("API-KEY") String token,
                                       @Query("user_id") String user_id);

    /**
     * Sends the same user_id as getActiveStatus plus version_name and device_code, and maps the
     * reply to the same ActiveStatusNew type.
     */
    @GET("check_user_subscription_status_application_plus")
    Call<ActiveStatusNew> getActiveStatusappNew(@Header("API-KEY") String token,
                                       @Query("user_id") String user_id,
                                       @Query("version_name") String version_name,
                                       @Query("device_code") String device_code);

    @GET("subscription_history")
    Call<SubscriptionHistory> getSubscriptionHistory(@Header("API-KEY") String token,
                                                     @Query("user_id") String user_id);

    /**
     * Returns the raw OkHttp ResponseBody instead of a model, so the caller must read and close
     * the body itself.
     */
    @GET("cancel_subscription")
    Call<ResponseBody> cancelSubscription(@Header("API-KEY") String token,
                                          @Query("user_id") String user_id,
                                          @Query("subscription_id") String subscriptionId);
}
