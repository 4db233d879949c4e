/*
 * Carries one episode's details as plain strings, plus a list of SubtitleModel entries for that
 * episode. Every getter returns its field as stored and every setter overwrites it, with no
 * checks, conversion or copying. A caller that sets a list and later changes it will see the
 * change through getSubtitleList.
 */
package ir.zenvovia.dl.models;

import java.util.List;

public class EpiModel {
    /**
     * Package access lets classes in this package read or write these fields directly, bypassing
     * the accessors. Each field is null until a setter or a direct write assigns it. Values stay
     * strings, so any number or flag among them has to be parsed by whoever reads it.
     */
    String id,video_type,serial,epi,seson,tbligh,subtype,ghofl,capacity,down,streamURL,serverType,tumbnail,imageUrl,description;
    /**
     * Null until setSubtitleList is called; the list is held by reference, not copied.
     */
    List<SubtitleModel> subtitleList;
    public String getEpi(){
return epi;
    }
    public void setEpi(String epi){
        this.epi=epi;

    }
    public String getSeson(){
        return seson;
    }
    public String getserial(){
        return serial;
    }
    public String gettbligh(){
        return tbligh;
    }
    public String getid(){
        return id;
    }
    public String getvideo_type(){
        return video_type;
    }

    public void setid(String id) {
        this.id = id;
    }

    public void setserial(String serial) {
        this.serial = serial;
    }

    public void settbligh(String tbligh) {
        this.tbligh = tbligh;
    }

    public void setvideo_type(String video_type) {
        this.video_type = video_type;
    }

    public void setSeson(String seson) {
        this.seson = seson;
    }
    public String getsubtype(){
        return subtype;
    }

    public void setsubtype(String subtype) {
        this.subtype = subtype;
    }
    public String getghofl(){
        return ghofl;
    }

    public void setghofl(String ghofl) {
        this.ghofl = ghofl;
    }
    public String getcapacity(){
        return capacity;
    }

    public void setcapacity(String capacity) {
        this.capacity = capacity;
    }
    public String getdown(){
        return down;
    }

    public void setdown(String down) {
        this.down = down;
    }
    public String getStreamURL() {
        return streamURL;
    }
    public void setStreamURL(String streamURL) {
        this.streamURL = streamURL;
    }

    public String getServerType() {
        return serverType;
    }
    public void setServerType(String serverType) {
        this.serverType = serverType;
    }

    public String gettumbnail() {
        return tumbnail;
    }

    public void settumbnail(String tumbnail) {
        this.tumbnail = tumbnail;
    }
     public String getdescription() {
        return description;
    }

    public void setdescription(String description) {
        this.description = description;
    }
    public String getImageUrl() {
        return imageUrl;
    }
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
    public List<SubtitleModel> getSubtitleList() {
        return subtitleList;
    }
    /**
     * Stores the caller's list itself, so null is accepted and later edits made by the caller show
     * up here.
     */
    public void setSubtitleList(List<SubtitleModel> subtitleList) {
        this.subtitleList = subtitleList;
    }

}
