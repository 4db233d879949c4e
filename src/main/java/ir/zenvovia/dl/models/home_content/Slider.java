/*
 * Slider block of the home content, holding a type flag and the banners as the ArrayList Gson
 * builds.
 */
package ir.zenvovia.dl.models.home_content;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class Slider {

    /**
     * "disable" hides the slider.
     */
    @SerializedName("slider_type")
    private String sliderType;
    /**
     * Can be null even when sliderType is not "disable", so check it before iterating.
     */
    @SerializedName("slide")
    private ArrayList<Slide> slideArrayList;

    public String getSliderType() {
        return sliderType;
    }

    public ArrayList<Slide> getSlideArrayList() {
        return slideArrayList;
    }
}
