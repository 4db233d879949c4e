/*
 * Works out how far an AudioTrack has played, in frames. After a stop time is set, the position is
 * extrapolated from the sample rate and elapsed time. Otherwise it is read from the track's 32-bit
 * head position, which is widened with a wrap counter, shifted by a pause offset when latency
 * correction is on, and guarded against stalls on older SDKs. getPlaybackPosition changes
 * lastPlaybackHeadPosition, wrapCount, headPositionOffset and stallStartTimeMs, so each call
 * affects the next one.
 */
package unnamed;

import android.media.AudioTrack;
import android.os.SystemClock;

import java.lang.reflect.Method;

public final class AudioPositionTracker {

    public final PositionTrackerConfig config;
    public Method latencyMethod;
    public TrackerCallback callback;
    public AudioTrack audioTrack;
    public boolean hasLatencyCorrection;
    public int bufferSize;
    public long stopTimeUs;
    public int sampleRate;
    public long bufferDurationUs;
    public float playbackSpeed;
    public boolean isStarted;
    public int frameSize;
    public long lastSystemTime;
    public long lastPlaybackHeadPosition;
    public long lastUpdateTime;
    public int lastUnderrunCount;
    public long lastPositionUs;
    public long lastStallTime;
    public boolean isPaused;
    public long lastUnpauseTime;
    public long headPositionOffset;
    public long stallStartTimeMs;
    public long wrapCount;
    public long lastRawTimestampUs;
    public long lastAudioTimestampUs;
    public long pausedRealtimeUs;
    public int bufferUnderruns;
    public boolean hasTimestamp;
    public boolean isWaitingForReset;
    public long basePosition;
    public final long[] positionSamples;
    public long endPosition;

    public AudioPositionTracker(PositionTrackerConfig positionTrackerConfig) {
        this.config = positionTrackerConfig;
        // getLatency is looked up by reflection only on SDK 18 and later. If the lookup fails,
        // latencyMethod stays null.
        if (Objects2.sdkLevel >= 18) {
            try {
                this.latencyMethod = AudioTrack.class.getMethod("getLatency", null);
            } catch (NoSuchMethodException ignored) {
            }
        }
        positionSamples = new long[10];
    }

    public final long getPlaybackPosition() {
        AudioTrack audioTrack = this.audioTrack;
        // Throws NullPointerException if no track has been set.
        audioTrack.getClass();
        // -9223372036854775807L marks "no stop time". Once a stop time is set, the position grows
        // at sampleRate and is capped at endPosition. For example, 0.5 s after the stop at 48000
        // Hz, the result is basePosition + 24000.
        if (this.stopTimeUs != -9223372036854775807L) {
            return Math.min(this.endPosition, this.basePosition + ((((SystemClock.elapsedRealtime() * 1000) - this.stopTimeUs) * this.sampleRate) / 1000000));
        }
        int playState = audioTrack.getPlayState();
        if (playState == AudioTrack.PLAYSTATE_STOPPED) {
            return 0L;
        }
        // The head position is an unsigned 32-bit value.
        long headPosition = 4294967295L & audioTrack.getPlaybackHeadPosition();
        if (this.hasLatencyCorrection) {
            // When a paused, latency-corrected track reports 0, the last known position becomes
            // the offset, so the reported position does not jump back.
            if (playState == AudioTrack.PLAYSTATE_PAUSED && headPosition == 0) {
                this.headPositionOffset = this.lastPlaybackHeadPosition;
            }
            headPosition += this.headPositionOffset;
        }
        if (Objects2.sdkLevel <= 29) {
            // On SDK 29 and below, a head that drops to 0 while playing, after a positive
            // position, is treated as a stall. The last position is returned, and the stall start
            // time is recorded only the first time.
            if (headPosition == 0 && this.lastPlaybackHeadPosition > 0 && playState == AudioTrack.PLAYSTATE_PLAYING) {
                if (this.stallStartTimeMs == -9223372036854775807L) {
                    this.stallStartTimeMs = SystemClock.elapsedRealtime();
                }
                return this.lastPlaybackHeadPosition;
            }
            this.stallStartTimeMs = -9223372036854775807L;
        }
        // Count wrap-arounds of the 32-bit head position.
        if (this.lastPlaybackHeadPosition > headPosition) {
            this.wrapCount++;
        }
        this.lastPlaybackHeadPosition = headPosition;
        // For example, with wrapCount 1 and a head of 100, the result is 4294967396.
        return headPosition + (this.wrapCount << 32);
    }

    /**
     * True when framePosition is past the current position, or when a latency-corrected track is
     * paused at position 0. Each getPlaybackPosition call here can update the wrap and stall state.
     */
    public final boolean isPositionBehind(long framePosition) {
        if (framePosition > getPlaybackPosition()) {
            return true;
        }
        if (this.hasLatencyCorrection) {
            AudioTrack audioTrack = this.audioTrack;
            audioTrack.getClass();
            if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PAUSED && getPlaybackPosition() == 0) {
                return true;
            }
        }
        return false;
    }
}
