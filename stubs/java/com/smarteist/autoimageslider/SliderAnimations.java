// Stand-in for com.smarteist.autoimageslider.SliderAnimations (page transformations of the auto image slider, not served by any registry); only the value the app uses.
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
