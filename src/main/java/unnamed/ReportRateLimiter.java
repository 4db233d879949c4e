package unnamed;

import android.os.SystemClock;
import android.util.Log;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The rate limiter for sending reports.
 */
public final class ReportRateLimiter {

  /**
   * The capacity of the reports queue.
   */
  public final double maxCapacity;

  public final double rateLimit;

  /**
   * The time (in milliseconds) after which the level of the rate limiter changes by one step.
   */
  public final long intervalMillis;

  /**
   * The level of the rate limiter. The value is always between 0 and 100, inclusive.
   */
  public int level;

  /**
   * The last time (in milliseconds) that the level of the rate limiter was updated. This is
   * stored for calculating the delta since the last level check.
   */
  public long lastUpdateMillis;

  /** The time (elapsed realtime, in milliseconds) at which this rate limiter was created. */
  public final long startTimeMillis;

  public final ReportTransport transport;
  public final CompositeHolder reportStore;
  public final ThreadPoolExecutor executor;
  public final int queueCapacity;
  public final ArrayBlockingQueue<Runnable> queue;

  public ReportRateLimiter(ReportTransport transport, RateLimitSettings settings, CompositeHolder reportStore) {
    this.maxCapacity = settings.capacity;
    this.rateLimit = settings.rate;
    this.intervalMillis = settings.intervalSeconds * 1000L; // Seconds to milliseconds

    this.transport = transport;
    this.reportStore = reportStore;
    startTimeMillis = SystemClock.elapsedRealtime();

    // The fractional part of the capacity is dropped, so 10.9 gives a queue of 10.
    // ArrayBlockingQueue throws IllegalArgumentException for a capacity below 1.
    queueCapacity = (int) maxCapacity;

    queue = new ArrayBlockingQueue<>(queueCapacity);
    // One worker thread drains a bounded queue. When the worker is busy and the queue is full,
    // execute() rejects the task under the default policy.
    executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, queue);

    level = 0;
    lastUpdateMillis = 0;
  }

  /**
   * The level rises one step per whole interval while the queue is full and falls one step per
   * interval otherwise, clamped to 0..100. For example, with a 60000 ms interval, 150000 ms
   * elapsed, level 5 and a full queue, the result is 7. The timestamp is reset only when the level
   * changes, so partial intervals keep adding up. intervalMillis must be positive or the division
   * throws.
   */
  public final int computeLevel() {
    // On the first call elapsed time is zero, so the level cannot move yet.
    if (lastUpdateMillis == 0) {
      lastUpdateMillis = System.currentTimeMillis();
    }

    long now = System.currentTimeMillis();
    int renewedLevelFromTimePassed = (int) ((now - lastUpdateMillis) / intervalMillis);
    int fullness = queue.size();
    if (fullness == queueCapacity) {
      fullness = Math.min(100, level + renewedLevelFromTimePassed);
    } else {
      fullness = Math.max(0, level - renewedLevelFromTimePassed);
    }

    if (this.level != fullness) {
      this.level = fullness;
      this.lastUpdateMillis = System.currentTimeMillis();
    }
    return fullness;
  }

  /**
   * @param report          The report to send.
   * @param tcs             The callback handed to the send callback.
   */
  public final void enqueueReport(CrashReport report, ResultCallback2 tcs) {
    String message = "Sending report through Google DataTransport: " + report.reportId;
    // Level 3 is Log.DEBUG. The message is built even when debug logging is off.
    if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
      Log.d("FirebaseCrashlytics", message, null);
    }

    // True if the report is sent within 2 seconds after this rate limiter was created.
    boolean forceSendReportFromLastExceptionEvent =
        (SystemClock.elapsedRealtime() - startTimeMillis) < 2 * 1000;

    // Each report is sent at highest priority. The early-send flag and the caller's callback
    // travel with the SendCallback.
    transport.schedule(
        new TransportEvent(report.payload, EventPriority.HIGHEST, null),
        new SendCallback(
              this, tcs, forceSendReportFromLastExceptionEvent, report));
  }
}
