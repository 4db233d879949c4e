/*
 * Defines a lazily created singleton ConfigFlag whose two overrides supply its local key and its
 * config key.
 */
package unnamed;

public final class PerformanceCollectionFlag extends ConfigFlag {
    public static PerformanceCollectionFlag instance;

    /**
     * The method is synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized PerformanceCollectionFlag getInstance() {
        PerformanceCollectionFlag flag = instance;
        if (flag == null) {
            flag = new PerformanceCollectionFlag();
            instance = flag;
        }
        return flag;
    }

    @Override // unnamed.ConfigFlag
    public final String localKey() {
        return "isEnabled";
    }

    @Override // unnamed.ConfigFlag
    public final String configKey() {
        return "firebase_performance_collection_enabled";
    }
}
