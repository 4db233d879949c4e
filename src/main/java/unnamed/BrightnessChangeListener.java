/*
 * Turns the slider's value into the window brightness, as a fraction of the maximum kept by the
 * host activity, which must be a DetailsActivity or a PlayerActivity.
 */
package unnamed;

import android.app.Activity;
import android.view.WindowManager;

import abak.tr.com.boxedverticalseekbar.BoxedVertical;

import ir.zenvovia.dl.DetailsActivity;
import ir.zenvovia.dl.PlayerActivity;

/**
 * The player's brightness slider: the window brightness is the value as a fraction of the
 * screen's maximum.
 */
public final class BrightnessChangeListener implements BoxedVertical.OnValuesChangeListener {
    public final Activity activity;

    public BrightnessChangeListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPointsChanged(BoxedVertical boxedVertical, int points) {
        // Any host that is not a DetailsActivity is cast to PlayerActivity. The float division
        // keeps the fraction, e.g. 60 of a maximum of 255 gives about 0.235.
        int max = activity instanceof DetailsActivity ? ((DetailsActivity) activity).maxBrightness : ((PlayerActivity) activity).maxBrightness;
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.screenBrightness = points / (float) max;
        activity.getWindow().setAttributes(attributes);
    }
}
