/*
 * Retrofit calls for the country and collection lists, both sent with the API-KEY header.
 */
package ir.zenvovia.dl.network.apis;

import ir.zenvovia.dl.models.home_content.AllCountry;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

/**
 * Countries and collections share one item type.
 */
public interface CountryApi {
    @GET("all_country")
    Call<List<AllCountry>> getAllCountry(@Header("API-KEY") String token);

    @GET("all_collections")
    Call<List<AllCountry>> getAllCollections(@Header("API-KEY") String token);
}
