/*
 * One form post that sends a user's request for a title to the server and returns a
 * ResponseStatus.
 */
package ir.zenvovia.dl.network.apis;

import ir.zenvovia.dl.network.model.ResponseStatus;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface MovieRequestApi {
    /**
     * Each argument becomes one url-encoded form field of the same name. The caller reads status
     * from the ResponseStatus to learn whether the request was accepted.
     */
    @FormUrlEncoded
    @POST("movie_request")
    Call<ResponseStatus> submitRequest(@Header("API-KEY") String token,
                                       @Field("user_id") String user_id,
                                       @Field("name") String name,
                                       @Field("email") String email,
                                       @Field("movie_name") String movie_name,
                                       @Field("message") String message);
}
