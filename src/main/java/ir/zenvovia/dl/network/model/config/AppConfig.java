/*
 * Holds settings that Gson maps from JSON by the key in each SerializedName: four flags as Boolean
 * and the rest as String. Gson writes the private fields directly, so the setters matter only to
 * code that changes values after parsing. Using Boolean rather than boolean means a flag absent
 * from the JSON stays null, and unboxing that null in a boolean condition throws
 * NullPointerException.
 */
package ir.zenvovia.dl.network.model.config;

import com.google.gson.annotations.SerializedName;

public class AppConfig {

    @SerializedName("mandatory_login")
    private Boolean mandatoryLogin;

    @SerializedName("program_guide_enable")
    private Boolean programGuideEnable;

    @SerializedName("genre_visible")
    private Boolean genreVisible;

    @SerializedName("country_visible")
    private Boolean countryVisible;

    @SerializedName("menu")
    private String menu;

    /**
     * login_limit arrives as a String, so any numeric use needs parsing by the caller, and a
     * missing key leaves it null.
     */
    @SerializedName("login_limit")
    private String login_limit;

    /**
     * shop_site_url through website_url have getters only, so other code can read them but not
     * change them after parsing.
     */
    @SerializedName("shop_site_url")
    private String shop_site_url;

    @SerializedName("downloads_link")
    private String downloads_link;

    @SerializedName("video_not_played")
    private String video_not_played;

    @SerializedName("support_link")
    private String support_link;

    @SerializedName("free_sub_edu_link")
    private String free_sub_edu_link;

    @SerializedName("vlc_download_link")
    private String vlc_download_link;

    @SerializedName("mx_download_link")
    private String mx_download_link;

    @SerializedName("adm_download_link")
    private String adm_download_link;

    @SerializedName("support_type")
    private String support_type;

    @SerializedName("trailer_not_played")
    private String trailer_not_played;

    @SerializedName("ads_title_text")
    private String ads_title_text;

    @SerializedName("ads_more_text")
    private String ads_more_text;

    /**
     * The field keeps the JSON key's spelling exactly; the field can be renamed only while the
     * SerializedName value stays seratch_title_text.
     */
    @SerializedName("seratch_title_text")
    private String seratch_title_text;

    @SerializedName("website_url")
    private String website_url;

    public Boolean getMandatoryLogin() {
        return mandatoryLogin;
    }

    public void setMandatoryLogin(Boolean mandatoryLogin) {
        this.mandatoryLogin = mandatoryLogin;
    }

    public Boolean getProgramGuideEnable() {
        return programGuideEnable;
    }

    public void setProgramGuideEnable(Boolean programGuideEnable) {
        this.programGuideEnable = programGuideEnable;
    }

    public Boolean getGenreVisible() {
        return genreVisible;
    }

    public void setGenreVisible(Boolean genreVisible) {
        this.genreVisible = genreVisible;
    }

    public Boolean getCountryVisible() {
        return countryVisible;
    }

    public void setCountryVisible(Boolean countryVisible) {
        this.countryVisible = countryVisible;
    }

    public String getMenu() {
        return menu;
    }

    public void setMenu(String menu) {
        this.menu = menu;
    }

    /**
     * Getters from here on keep the JSON key in their names, and among them only login_limit also
     * has a setter.
     */
    public String getlogin_limit() {
        return login_limit;
    }

    public void setlogin_limit(String login_limit) {
        this.login_limit = login_limit;
    }

    public String getshop_site_url() {
        return shop_site_url;
    }

    public String getdownloads_link() {
        return downloads_link;
    }

    public String getvideo_not_played() {
        return video_not_played;
    }

    public String getsupport_link() {
        return support_link;
    }

    public String getwebsite_url() {
        return website_url;
    }

    public String getfree_sub_edu_link() {
        return free_sub_edu_link;
    }

    public String getvlc_download_link() {
        return vlc_download_link;
    }

    public String getmx_download_link() {
        return mx_download_link;
    }

    public String getadm_download_link() {
        return adm_download_link;
    }

    public String getsupport_type() {
        return support_type;
    }

    public String gettrailer_not_played() {
        return trailer_not_played;
    }

    public String getads_title_text() {
        return ads_title_text;
    }

    public String getads_more_text() {
        return ads_more_text;
    }

    public String getseratch_title_text() {
        return seratch_title_text;
    }

}
