/*
 * Retrofit calls that change the signed-in account: its profile, its password and its
 * deactivation. Each returns a ResponseStatus whose status the caller checks. Each also passes
 * device_id, so the server knows which device made the change. The profile update is multipart so
 * that a photo file can travel with the text parts; the other two are plain url-encoded form
 * posts.
 */
package ir.zenvovia.dl.network.apis;

import ir.zenvovia.dl.network.model.ResponseStatus;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ProfileApi {
    /**
     * id names the user. photo (part name "photo") may be null and is then left out.
     */
    @Multipart
    @POST("update_profile")
    Call<ResponseStatus> updateProfile(@Header("API-KEY") String token,
                                       @Part("id") RequestBody id,
                                       @Part("name") RequestBody name,
                                       @Part("email") RequestBody email,
                                       @Part("phone") RequestBody phone,
                                       @Part MultipartBody.Part photo,
                                       @Part("flag") RequestBody flag,
                                       @Part("device_id") RequestBody device_id);

    /**
     * current_password is "" when the account has no password yet.
     */
    @FormUrlEncoded
    @POST("set_password")
    Call<ResponseStatus> setPassword(@Header("API-KEY") String token,
                                     @Field("user_id") String user_id,
                                     @Field("current_password") String current_password,
                                     @Field("password") String password,
                                     @Field("device_id") String device_id);

    /**
     * The profile's second dialog: the account's password and the reason; "success" ends the
     * account's use and the app signs out.
     */
    @FormUrlEncoded
    @POST("deactivate_account")
    Call<ResponseStatus> deactivateAccount(@Header("API-KEY") String token,
                                           @Field("user_id") String user_id,
                                           @Field("password") String password,
                                           @Field("reason") String reason,
                                           @Field("device_id") String device_id);
}
