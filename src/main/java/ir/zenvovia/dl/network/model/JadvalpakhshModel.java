/*
 * Holds seven lists of Video, one per weekday, which Gson fills from JSON fields named Saturday
 * through Friday. Being Serializable, the whole object can be put into an Intent or Bundle. A day
 * missing from the JSON stays null, so callers must check each getter's result before iterating
 * it.
 */
package ir.zenvovia.dl.network.model;

import ir.zenvovia.dl.models.home_content.Video;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class JadvalpakhshModel implements Serializable {

    @SerializedName("Saturday")
    private List<Video> Saturday = null;
    @SerializedName("Sunday")
    private List<Video> Sunday = null;
    @SerializedName("Monday")
    private List<Video> Monday = null;
    @SerializedName("Tuesday")
    private List<Video> Tuesday = null;
    @SerializedName("Wednesday")
    private List<Video> Wednesday = null;
    @SerializedName("Thursday")
    private List<Video> Thursday = null;
    @SerializedName("Friday")
    private List<Video> Friday = null;

    public List<Video> getFriday() {
        return Friday;
    }

    public List<Video> getMonday() {
        return Monday;
    }

    public List<Video> getSaturday() {
        return Saturday;
    }

    public List<Video> getSunday() {
        return Sunday;
    }

    public List<Video> getThursday() {
        return Thursday;
    }

    public List<Video> getTuesday() {
        return Tuesday;
    }

    public List<Video> getWednesday() {
        return Wednesday;
    }

    /**
     * Only Saturday has a setter; Gson sets the other days by writing the fields directly.
     */
    public void setSaturday(List<Video> saturday) {
        Saturday = saturday;
    }
}
