/*
 * Maps the slider's points onto the music stream's volume by dividing by ten. It passes no flags,
 * so the system volume panel is not shown. The audio service is looked up once, through the
 * application context, when the listener is built.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

import abak.tr.com.boxedverticalseekbar.BoxedVertical;

/**
 * The player's volume slider, in tenths of a volume step: 70 sets the music volume to 7.
 */
public final class VolumeChangeListener implements BoxedVertical.OnValuesChangeListener {
    public final Activity activity;
    public final AudioManager audioManager;

    public VolumeChangeListener(Activity activity) {
        this.activity = activity;
        this.audioManager = (AudioManager) activity.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public final void onPointsChanged(BoxedVertical boxedVertical, int points) {
        if (audioManager != null) {
            // Integer division drops the remainder, so 75 and 79 both set volume 7. A null audio
            // manager makes the slider do nothing.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, points / 10, 0);
        }
    }
}
