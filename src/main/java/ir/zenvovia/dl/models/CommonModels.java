/*
 * Mutable bean with accessors, though several fields have only one side. quality, isPaid, brief
 * and listEpi can be set but not read here, while tvName and listSub can be read but have no
 * setter in this class. No value is validated or converted.
 */
package ir.zenvovia.dl.models;

import java.util.List;

/**
 * The item every list screen shows, built by the app from the server models. The four fields
 * that adapters compare start as "" rather than null.
 */
public class CommonModels {

    private String id;
    private String title;
    private String imageUrl;
    private String posterUrl;
    /**
     * These four fields start as "" so callers can use equals and trim without a null check, as
     * CommonGridAdapter does; a setter given null removes that guarantee.
     */
    private String videoType = "";
    private String releaseDate = "";
    private String quality;
    private String isPaid;
    private String imdb = "";
    private String isPersian = "";
    private String description;
    private String brief;
    private String slug;
    private String runtime;
    private String totalView;
    private String stremURL;
    private String serverType;
    private String tvName;
    private List<SubtitleModel> listSub;
    private List<EpiModel> listEpi;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setIsPaid(String isPaid) {
        this.isPaid = isPaid;
    }

    public String getimdb() {
        return imdb;
    }

    public void setimdb(String imdb) {
        this.imdb = imdb;
    }

    public String getisPersian() {
        return isPersian;
    }

    public void setisPersian(String isPersian) {
        this.isPersian = isPersian;
    }

    public String getdescription() {
        return description;
    }

    public void setdescription(String description) {
        this.description = description;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getslug() {
        return slug;
    }

    public void setslug(String slug) {
        this.slug = slug;
    }

    public String getruntime() {
        return runtime;
    }

    public void setruntime(String runtime) {
        this.runtime = runtime;
    }

    /**
     * The accessor names use total_view while the field is totalView.
     */
    public String gettotal_view() {
        return totalView;
    }

    public void settotal_view(String totalView) {
        this.totalView = totalView;
    }

    public String getStremURL() {
        return stremURL;
    }

    public void setStremURL(String stremURL) {
        this.stremURL = stremURL;
    }

    public String getServerType() {
        return serverType;
    }

    public void setServerType(String serverType) {
        this.serverType = serverType;
    }

    /**
     * No method of this class assigns tvName.
     */
    public String getTvName() {
        return tvName;
    }

    public List<SubtitleModel> getListSub() {
        return listSub;
    }

    public void setListEpi(List<EpiModel> listEpi) {
        this.listEpi = listEpi;
    }
}
