/*
 * Retrofit endpoints for the genre list and the weekly schedule. Each call sends the key in the
 * API-KEY header and returns a Call that the caller runs later.
 */
package ir.zenvovia.dl.network.apis;

import ir.zenvovia.dl.models.home_content.AllGenre;
import ir.zenvovia.dl.network.model.JadvalpakhshModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface GenreApi {
    @GET("all_genre")
    Call<List<AllGenre>> getGenre(@Header("API-KEY") String token);

    /**
     * The weekly broadcast schedule, one list per day.
     */
    @GET("jadvalpakhsh")
    Call<JadvalpakhshModel> getjadvalpakhsh(@Header("API-KEY") String token);
}
