/*
 * Declares one Retrofit call that loads a User, sending the API-KEY header plus id and android_id
 * as query parameters.
 */
package ir.zenvovia.dl.network.apis;

import ir.zenvovia.dl.network.model.User;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface UserDataApi {
    @GET("user_details_by_user_id_new")
    Call<User> getUserData(@Header("API-KEY") String token,
                           @Query("id") String id,
                           @Query("android_id") String android_id);
}
