/*
 * Builds a frame-time histogram: each frame's total duration, rounded to whole milliseconds,
 * increments the count for that value in the tracker's first SparseIntArray.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.FrameMetrics;
import android.view.Window;

public final class FrameMetricsListener implements Window.OnFrameMetricsAvailableListener {
    public final FrameMetricsTracker owner;

    public FrameMetricsListener(FrameMetricsTracker owner) {
        this.owner = owner;
    }

    public final void onFrameMetricsAvailable(Window window, FrameMetrics frameMetrics, int dropCountSinceLastInvocation) {
        // When the tracker's first slot is null, frames are ignored.
        SparseIntArray histogram = this.owner.metricCounts[0];
        // The total duration is in nanoseconds.
        long totalDurationNs = frameMetrics.getMetric(FrameMetrics.TOTAL_DURATION);
        if (histogram == null) {
            return;
        }
        // nanoseconds rounded to the nearest millisecond
        int durationMs = (int) ((500000 + totalDurationNs) / 1000000);
        // Negative durations are dropped before they can be counted.
        if (totalDurationNs < 0) {
            return;
        }
        histogram.put(durationMs, histogram.get(durationMs) + 1);
    }
}
