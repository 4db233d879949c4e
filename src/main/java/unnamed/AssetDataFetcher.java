/*
 * Opens one asset from an AssetManager as an AssetFileDescriptor when sourceType is 0, or as an
 * InputStream for any other value, and hands it to a callback. loadData stores the opened handle
 * in resource, cleanup closes it, and getDataClass reports its type. All three branch on the same
 * final sourceType, so the cast in cleanup always matches what loadData opened.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public final class AssetDataFetcher implements DataFetcher {
    public final AssetManager assetManager;
    public final String assetPath;

    /**
     * Holds the handle opened by loadData until cleanup; it stays null if loadData never ran or
     * its first open failed, and cleanup then returns at once.
     */
    public Object resource;
    public final int sourceType;

    public AssetDataFetcher(AssetManager assetManager, String assetPath,int sourceType) {
        this.sourceType = sourceType;
        this.assetManager = assetManager;
        this.assetPath = assetPath;
    }

    @Override
    public final void cleanup() {
        if (resource == null) {
            return;
        }

        // An IOException from close is swallowed, so cleanup never throws for a failed close.
        try {
            switch (sourceType){
                case 0:
                    ((AssetFileDescriptor) resource).close();
                    break;
                default:
                    ((InputStream) resource).close();
                    break;
            }
        } catch (IOException e) {
            // Ignored.
        }
    }

    @Override
    public final void cancel() {
        // Do nothing.
    }

    @Override
    public final Class getDataClass() {
        switch (sourceType) {
            case 0:
                return AssetFileDescriptor.class;
            default:
                return InputStream.class;
        }
    }

    @Override
    public final void loadData(Priority2 priority, DataFetcherCallback callback) {
        try {
            switch (sourceType) {
                case 0:
                    resource = assetManager.openFd(assetPath);
                    break;
                default:
                    resource = assetManager.open(assetPath);
                    break;

            }
            // The callback receives the same object kept in resource, so cleanup can still close
            // it later.
            callback.onDataReady(resource);
        } catch (IOException e) {
            // The failure is logged only when debug logging is on for this tag; onLoadFailed is
            // called either way, and resource keeps its earlier value because the assignment never
            // ran.
            if (Log.isLoggable("AssetPathFetcher", Log.DEBUG)) {
                Log.d("AssetPathFetcher", "Failed to load data from asset manager", e);
            }
            callback.onLoadFailed(e);
        }
    }

    @Override
    public final int getDataSource() {
        return 1;
    }
}
