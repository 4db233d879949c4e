// Stand-in for com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType (indicator styles of the auto image slider, not served by any registry); only the value the app uses.
package com.smarteist.autoimageslider.IndicatorView.animation.type;

public enum IndicatorAnimationType {
    WORM
}
