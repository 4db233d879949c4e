/*
 * Holds one device record as Gson fills it from JSON. Each @SerializedName annotation names the
 * JSON key read into that private field, and the getters and setters read or overwrite the fields
 * directly without checks.
 */
package ir.zenvovia.dl.models;

import com.google.gson.annotations.SerializedName;

public class GetActiveDeviceModel {

    /**
     * Gson leaves a field null when its key is missing from the JSON, so every getter can return
     * null.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("user_id")
    private String user_id;
    @SerializedName("device_code")
    private String device_code;
    @SerializedName("device_model")
    private String device_model;
    @SerializedName("device_type")
    private String device_type;
    /**
     * Kept as the raw string from the JSON; nothing here parses it as a time.
     */
    @SerializedName("last_login")
    private String last_login;

    public String getdevice_code() {
        return device_code;
    }



    public String getdevice_model() {
        return device_model;
    }

    public String getdevice_type() {
        return device_type;
    }

    public String getid() {
        return id;
    }

    public String getlast_login() {
        return last_login;
    }

    public String getuser_id() {
        return user_id;
    }

    public void setdevice_code(String device_code) {
        this.device_code = device_code;
    }

    public void setdevice_model(String device_model) {
        this.device_model = device_model;
    }

    public void setdevice_type(String device_type) {
        this.device_type = device_type;
    }

    public void setid(String id) {
        this.id = id;
    }

    public void setlast_login(String last_login) {
        this.last_login = last_login;
    }

    public void setuser_id(String user_id) {
        this.user_id = user_id;
    }
}
