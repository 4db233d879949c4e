/*
 * Holds a config, listener, executor and session, plus mutable active flag, pending future and
 * last time. The constructor calls the session's b() once all final fields are assigned.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public final class PollingScheduler {
    public boolean active;
    public final rh1 config;
    public ScheduledFuture future;
    public final ScheduledExecutorService executor;
    public long lastTime;
    public final u90 listener;
    public final iz2 session;

    public PollingScheduler(rh1 config, u90 listener, ScheduledExecutorService executor, iz2 session) {
        this.config = config;
        this.listener = listener;
        this.executor = executor;
        this.session = session;
        session.b();
    }
}
