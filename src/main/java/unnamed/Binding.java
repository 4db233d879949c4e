/*
 * Pairs a binding target with a string tag and adds a callback transport field, which starts null
 * because the constructor leaves it unset.
 */
package unnamed;

public final class Binding {
    public static final AppLogger logger = AppLogger.getInstance();

    public final String tag;
    public final BindingTarget target;
    public ReportTransport callback;

    public Binding(BindingTarget target, String tag) {
        this.tag = tag;
        this.target = target;
    }
}
