/*
 * Whole home screen as one Gson answer: the slider, the genre, country and collection lists,
 * featured channels, and titled rows of titles. Each part is read-only after parsing.
 * homeContentId is the only value the app writes, through its setter.
 */
package ir.zenvovia.dl.models.home_content;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Collections come in the same shape as countries.
 */
public class HomeContent {

    /**
     * Null when the key is missing, so check it before reading getSliderType.
     */
    @SerializedName("slider")
    private Slider slider;
    @SerializedName("all_genre")
    private List<AllGenre> allGenre;
    @SerializedName("all_country")
    private List<AllCountry> allCountry;
    /**
     * Same element type as allCountry, which lets the two lists share display code;
     * CountryApi.getAllCollections returns this type too.
     */
    @SerializedName("all_collections")
    private List<AllCountry> allCollections;
    @SerializedName("featured_tv_channel")
    private List<FeaturedTvChannel> featuredTvChannel;
    @SerializedName("features_genre_and_movie")
    private List<FeaturesGenreAndMovie> featuresGenreAndMovie;
    /**
     * Set by the app, not sent by the server.
     */
    private int homeContentId;

    public Slider getSlider() {
        return slider;
    }

    public List<AllGenre> getAllGenre() {
        return allGenre;
    }

    public List<AllCountry> getAllCountry() {
        return allCountry;
    }

    public List<AllCountry> getallcollections() {
        return allCollections;
    }

    public List<FeaturedTvChannel> getFeaturedTvChannel() {
        return featuredTvChannel;
    }

    public List<FeaturesGenreAndMovie> getFeaturesGenreAndMovie() {
        return featuresGenreAndMovie;
    }

    public void setHomeContentId(int homeContentId) {
        this.homeContentId = homeContentId;
    }
}
