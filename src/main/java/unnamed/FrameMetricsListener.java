package unnamed;

import android.util.SparseIntArray;
import android.view.FrameMetrics;
import android.view.Window;

/**
 * Counts frames per whole-millisecond total duration into the tracker's first histogram.
 */
public final class FrameMetricsListener implements Window.OnFrameMetricsAvailableListener {
    public final FrameMetricsTracker owner;

    public FrameMetricsListener(FrameMetricsTracker owner) {
        this.owner = owner;
    }

    public final void onFrameMetricsAvailable(Window window, FrameMetrics frameMetrics, int i) {
        SparseIntArray sparseIntArray = this.owner.metricCounts[0];
        // Metric 8 is FrameMetrics.TOTAL_DURATION, in nanoseconds.
        long metric = frameMetrics.getMetric(8);
        // A null histogram means no collection is running, so the frame is dropped.
        if (sparseIntArray == null) {
            return;
        }
        // nanoseconds rounded to the nearest millisecond
        int i2 = (int) ((500000 + metric) / 1000000);
        // Negative durations are skipped so no bucket is counted from them.
        if (metric < 0) {
            return;
        }
        sparseIntArray.put(i2, sparseIntArray.get(i2) + 1);
    }
}
