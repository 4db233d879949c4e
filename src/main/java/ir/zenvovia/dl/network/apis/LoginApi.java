/*
 * Retrofit form posts for email and phone sign-in, all answering with a User. The check calls
 * report whether this device may sign in without logging it in. On the phone path, postVerifyCode
 * must succeed first, because it supplies the one-time token that postLoginStatus_phone sends. The
 * email path needs no such token and posts the password again instead.
 */
package ir.zenvovia.dl.network.apis;

import ir.zenvovia.dl.network.model.User;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The checks answer data "user_device_is_ok" or "user_is_new" when this device may log in; any
 * other data means the account is at its device limit (or gives the error text).
 */
public interface LoginApi {
    /**
     * Completes an email login. The fields go in a url-encoded body. device_id, app_type, platform
     * and device_name describe the device being added to the account.
     */
    @FormUrlEncoded
    @POST("login")
    Call<User> postLoginStatus(@Header("API-KEY") String token,
                               @Field("email") String email,
                               @Field("password") String password,
                               @Field("device_id") String device_id,
                               @Field("app_type") String app_type,
                               @Field("platform") String platform,
                               @Field("device_name") String device_name);

    /**
     * token is the one-time value the code check returned in its name field.
     */
    @FormUrlEncoded
    @POST("login_phone")
    Call<User> postLoginStatus_phone(@Header("API-KEY") String token,
                                     @Field("phone") String phone,
                                     @Field("token") String loginToken,
                                     @Field("device_id") String device_id,
                                     @Field("app_type") String app_type,
                                     @Field("platform") String platform,
                                     @Field("device_name") String device_name);

    /**
     * Asks whether this email and password may sign in from device_id, without logging in. data
     * holds the device answer.
     */
    @FormUrlEncoded
    @POST("login_check")
    Call<User> postLoginCheck(@Header("API-KEY") String token,
                              @Field("email") String email,
                              @Field("password") String password,
                              @Field("device_id") String device_id);

    /**
     * Checks a phone number for device_id. No password is sent, so the phone path proves the
     * number through postVerifyCode instead.
     */
    @FormUrlEncoded
    @POST("login_check_phone")
    Call<User> postLoginCheckNumber(@Header("API-KEY") String token,
                                    @Field("phone") String phone,
                                    @Field("device_id") String device_id);

    /**
     * data "code_is_expired" or "code_is_invalid" on a wrong code; on success the device answer
     * as above, with the user id and the one-time login token in name.
     */
    @FormUrlEncoded
    @POST("verify_code")
    Call<User> postVerifyCode(@Header("API-KEY") String token,
                              @Field("phone") String phone,
                              @Field("code") String code,
                              @Field("device_id") String device_id);
}
