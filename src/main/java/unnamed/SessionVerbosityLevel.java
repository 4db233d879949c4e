/*
 * Two session verbosity levels, each exposing its int through LogLevelProvider.getLevel: 0 for
 * none, 1 for gauges and system events.
 */
package unnamed;

public enum SessionVerbosityLevel
    implements LogLevelProvider {

    SESSION_VERBOSITY_NONE(0),
    GAUGES_AND_SYSTEM_EVENTS(1);

    public final int level;

    SessionVerbosityLevel(int level) {
        this.level = level;
    }

    @Override
    public int getLevel() {
        return level;
    }
}
