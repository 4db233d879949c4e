/*
 * Assembles an image loader's default settings from a context and request queue. These are the
 * caches, a shared pool, a looper, decoder and transformer defaults, a retry backoff and fixed
 * timeouts. The constructor sets every field once. Only cacheConfig and initialized can change
 * later, and initialized starts false.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import java.util.HashMap;

public final class ImageLoaderBuilder {

    public final Context context;
    public final ImageRequestQueue requestQueue;
    public CacheConfig cacheConfig;
    public final MemoryStore memoryCache;
    public final DiskStore diskCache;
    public final SharedPool bitmapPool;
    public final Looper mainLooper;
    public final DecoderProvider decoderFactory;
    public final int concurrency;
    public final boolean enabled;
    public final ImageTransformer transformer;
    public final RetryBackoff retryPolicy;
    public final BackgroundScheduler scheduler;
    public final long connectTimeoutMs;
    public final long readTimeoutMs;
    public boolean initialized;

    public ImageLoaderBuilder(Context context, ImageRequestQueue requestQueue) {
        CacheConfig cacheConfig = new CacheConfig(context);
        new StorageHelper(context);
        MemoryStore memoryCache = new MemoryStore();
        DiskStore diskCache;
        // The disk store is a process-wide instance created on first use. Locking on
        // DiskStore.class makes builders on different threads share one instance instead of each
        // creating their own.
        synchronized (DiskStore.class) {
            diskCache = DiskStore.instance;
            if (diskCache == null) {
                PairHolder holder = new PairHolder(context);
                Context holderContext = (Context) holder.first;
                HashMap holderMap = (HashMap) holder.second;
                diskCache = DiskStore.instance = new DiskStore(holderContext, holderMap, true);
            }
        }
        BackgroundScheduler scheduler = BackgroundScheduler.DEFAULT;
        SharedPool bitmapPool = new SharedPool();
        this.context = context;
        this.requestQueue = requestQueue;
        this.cacheConfig = cacheConfig;
        this.memoryCache = memoryCache;
        this.diskCache = diskCache;
        this.bitmapPool = bitmapPool;
        Looper myLooper = Looper.myLooper();
        // Takes the calling thread's looper, or the main looper when that thread has none.
        this.mainLooper = myLooper == null ? Looper.getMainLooper() : myLooper;
        this.decoderFactory = DecoderProvider.DEFAULT;
        this.concurrency = 1;
        this.enabled = true;
        this.transformer = ImageTransformer.DEFAULT;
        long shortDelay = TimeUnits.convert(20L);
        long longDelay = TimeUnits.convert(500L);
        // The backoff is built from 20 and 500, each passed through TimeUnits.convert.
        this.retryPolicy = new RetryBackoff(shortDelay, longDelay);
        this.scheduler = scheduler;
        this.connectTimeoutMs = 500L;
        this.readTimeoutMs = 2000L;
    }
}
