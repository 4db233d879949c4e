/*
 * Retrofit calls that check an email or send a phone login code, posting form-encoded fields with
 * the API-KEY header and reading the reply into User. The outcome is in the status text, so a
 * successful HTTP answer can still mean the account was not found.
 */
package ir.zenvovia.dl.network.apis;

import ir.zenvovia.dl.network.model.User;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface EmailCheckApi {
    /**
     * status "success" when the account exists, "id_is_not_found" when it does not.
     */
    @FormUrlEncoded
    @POST("check_email")
    Call<User> postEmailCheckStatus(@Header("API-KEY") String token,
                                    @Field("email") String email);

    /**
     * Sends the login code by SMS. status "success" when sent; name carries the message to show.
     */
    @FormUrlEncoded
    @POST("check_phone")
    Call<User> postNumberCheckStatus(@Header("API-KEY") String token,
                                     @Field("phone") String phone);
}
