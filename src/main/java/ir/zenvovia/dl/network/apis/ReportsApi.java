/*
 * Retrofit GET calls for an account's side data: the devices signed in to it, the problem reports
 * the user has sent, and a way to send a new report about one video. All ids travel as query
 * parameters, with the key in the API-KEY header.
 */
package ir.zenvovia.dl.network.apis;

import ir.zenvovia.dl.models.GetActiveDeviceModel;
import ir.zenvovia.dl.network.model.FavoriteModel;
import ir.zenvovia.dl.network.model.UserReport;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * addReport answers with a FavoriteModel, so its outcome is read from status and message. The
 * device list supplies the ids that HomeContentApi.setlog_ot_user_new takes as device_id.
 */
public interface ReportsApi {
    /**
     * The devices logged in to the account; device_id is this device's Android id.
     */
    @GET("get_user_active_device")
    Call<List<GetActiveDeviceModel>> gettuseractivedevice(@Header("API-KEY") String token,
                                                          @Query("user_id") String user_id,
                                                          @Query("device_id") String device_id);

    /**
     * The problem reports the user has sent, newest first.
     */
    @GET("get_user_report")
    Call<List<UserReport>> gettuserreport(@Header("API-KEY") String token,
                                          @Query("user_id") String user_id);

    /**
     * lag, audio and other carry the chosen answer of each question ("" when none).
     */
    @GET("add_report")
    Call<FavoriteModel> addReport(@Header("API-KEY") String token,
                                  @Query("user_id") String user_id,
                                  @Query("videos_id") String videos_id,
                                  @Query("lag") String lag,
                                  @Query("audio") String audio,
                                  @Query("other") String other,
                                  @Query("message") String message);
}
