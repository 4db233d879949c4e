/*
 * Gson wrapper whose movie key carries the search hits. The list stays null if the reply lacks
 * that key.
 */
package ir.zenvovia.dl.network.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SearchModel {

    @SerializedName("movie")
    private List<CommonModel> movie;

    public List<CommonModel> getMovie() {
        return movie;
    }
}
