/*
 * Feature source that maps numeric log source ids to Firebase Performance log source names through
 * a read-only static map. getLogSourceName returns a fixed key string.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class FirebasePerfLogSource extends AbstractFeatureSource {
    public static FirebasePerfLogSource INSTANCE;
    public static final Map sourceNames;

    static {
        sourceNames = Collections.unmodifiableMap(FirebasePerfLogSource.sourceMap());
    }

    private static Map sourceMap() {
        // Filled once during static initialisation and then wrapped, so any later put on
        // sourceNames throws UnsupportedOperationException.
        Map map = new SourceNameMap();
        map.put(Long.valueOf(461L), "FIREPERF_AUTOPUSH");
        map.put(Long.valueOf(462L), "FIREPERF");
        map.put(Long.valueOf(675L), "FIREPERF_INTERNAL_LOW");
        map.put(Long.valueOf(676L), "FIREPERF_INTERNAL_HIGH");
        return map;
    }

    @Override
    public final String getLogSourceName() {
        return "com.google.firebase.perf.LogSourceName";
    }
}
