/*
 * One url-encoded form post that creates an account from email, password, name and phone, and
 * registers device_id with it.
 */
package ir.zenvovia.dl.network.apis;

import ir.zenvovia.dl.network.model.User;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The reply is read as a User, so a failure shows up in status and data, just as in LoginApi.
 */
public interface SignUpApi {
    /**
     * Answers like a login: status "success" with the new user's fields.
     */
    @FormUrlEncoded
    @POST("signup")
    Call<User> signUp(@Header("API-KEY") String token,
                      @Field("email") String email,
                      @Field("password") String password,
                      @Field("name") String name,
                      @Field("phone") String phone,
                      @Field("device_id") String device_id);
}
