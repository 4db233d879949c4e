/*
 * Gson model shared by the login, verify and sign-up replies. The caller reads status and data
 * first, and uses the account fields only after success.
 */
package ir.zenvovia.dl.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of every login and account call. status is "success" when the call worked; data
 * carries the device answer ("user_device_is_ok", "user_is_new") or the error text.
 */
public class User {

    @SerializedName("status")
    private String status;
    @SerializedName("data")
    private String data;
    /**
     * After verify_code, name holds the user id and the one-time login token rather than a display
     * name, so its meaning depends on which call produced the User.
     */
    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("token")
    private String token;
    /**
     * This is a primitive, so a reply without the key reads as false, the same as an account with
     * no password. In that case ProfileApi.setPassword takes an empty current_password.
     */
    @SerializedName("password_available")
    private boolean passwordAvailable;
    @SerializedName("username")
    private String username;
    @SerializedName("phone")
    private String phone;

    public String getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUserId() {
        return userId;
    }

    public String gettoken() {
        return token;
    }

    public boolean isPasswordAvailable() {
        return passwordAvailable;
    }

    public String getusername() {
        return username;
    }

    public String getPhone() {
        return phone;
    }
}
