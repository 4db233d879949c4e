/*
 * Keeps one loader per storage file name for a stored config and shares its load task among
 * callers. getOrLoadTask starts the load on the given executor and reuses a running or successful
 * task, replacing it only when none exists or the last one failed. readCachedConfig returns a
 * successful result at once, and otherwise waits at most five seconds, yielding null on any
 * failure.
 */
package unnamed;

import android.util.Log;

import java.util.HashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ConfigCache {
    public static final SwitchExecutor executor = new SwitchExecutor(1);
    /**
     * Keyed by storage file name and guarded by the synchronized getInstance.
     */
    public static final HashMap instances = new HashMap();
    public final ConfigStorage storage;
    public final Executor taskExecutor;
    public Node task;

    public ConfigCache(Executor taskExecutor, ConfigStorage storage) {
        this.taskExecutor = taskExecutor;
        this.storage = storage;
        this.task = null;
    }

    /**
     * One listener is registered for success, failure and cancellation, so any outcome ends the
     * wait. After 5 seconds a TimeoutException is thrown, and a failed or cancelled task becomes
     * an ExecutionException.
     */
    public static Object awaitResult(Node task) throws InterruptedException, ExecutionException, TimeoutException {
        AwaitListener listener = new AwaitListener(0);
        task.addOnSuccessListener(executor, listener);
        task.addOnFailureListener(executor, listener);
        task.addOnCanceledListener(executor, listener);
        if (!listener.latch.await(5L, TimeUnit.SECONDS)) {
            throw new TimeoutException("Task await timed out.");
        }
        if (!task.isSuccessful()) {
            throw new ExecutionException(task.getException());
        }
        return task.getResult();
    }

    /**
     * The first caller for a file name fixes the executor and storage; later calls with other
     * arguments get that same instance.
     */
    public static synchronized ConfigCache getInstance(Executor taskExecutor, ConfigStorage storage) {
        String fileName = storage.fileName;
        if (!instances.containsKey(fileName)) {
            instances.put(fileName, new ConfigCache(taskExecutor, storage));
        }
        return (ConfigCache) instances.get(fileName);
    }

    public final synchronized Node getOrLoadTask() {
        Node current = this.task;
        // Reload when nothing is loaded yet or the previous load failed
        if (current == null || (current.isComplete() && !this.task.isSuccessful())) {
            this.task = TaskCalls.call(this.taskExecutor, new SwitchCallable(1, this.storage));
        }
        return this.task;
    }

    public final ConfigContainer readCachedConfig() {
        synchronized (this) {
            Node current = this.task;
            if (current != null && current.isSuccessful()) {
                return (ConfigContainer) this.task.getResult();
            }
        }
        // The wait happens outside the lock, so other threads can still call the synchronized
        // methods meanwhile.
        try {
            return (ConfigContainer) awaitResult(getOrLoadTask());
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            Log.d("FirebaseRemoteConfig", "Reading from storage file failed.", e);
            return null;
        }
    }
}
