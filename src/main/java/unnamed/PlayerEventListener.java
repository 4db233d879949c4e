/*
 * Callback for player changes in repeat mode, state and volume, the volume being given both as a
 * percent and as a gain.
 */
package unnamed;

public interface PlayerEventListener {

    void onRepeatModeChanged(int repeatMode);

    void onStateChanged(int mediaState);

    void onVolumeChanged(int volumePercent, float gain);

}
