/*
 * Declares one Retrofit call that fetches a TvConnection, sending the API-KEY header and the
 * device's Android id as the id query.
 */
package ir.zenvovia.dl.network.apis;

import ir.zenvovia.dl.network.model.TvConnection;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface TvConnectionApi {
    @GET("tv_connection_code")
    Call<TvConnection> getConnectionCode(@Header("API-KEY") String token,
                                         @Query("id") String android_id);
}
