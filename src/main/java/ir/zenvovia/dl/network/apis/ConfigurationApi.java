/*
 * Retrofit call that sends the API-KEY header and has Gson parse the whole config answer into one
 * Configuration object.
 */
package ir.zenvovia.dl.network.apis;

import ir.zenvovia.dl.network.model.config.Configuration;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface ConfigurationApi {
    /**
     * The app configuration, payment settings, update info and the genre, country and TV category
     * lists, in one answer.
     */
    @GET("config")
    Call<Configuration> getConfigurationData(@Header("API-KEY") String token);
}
