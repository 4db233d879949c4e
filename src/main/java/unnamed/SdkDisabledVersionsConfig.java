/*
 * Supplies one fixed configuration name through getConfigName, plus a static slot for a shared
 * instance.
 */
package unnamed;

public final class SdkDisabledVersionsConfig extends SafeParcelWriter {
    public static SdkDisabledVersionsConfig instance;

    @Override
    public final String getConfigName() {
        return "com.google.firebase.perf.SdkDisabledVersions";
    }
}
