// Stand-in: a type that only a library role of DispatchHandler names; it does no job.
package unnamed;

public class ToggleHost {
    public Callback callback;
    public Object itemKey;

    public interface Callback {
        void onToggled(Object itemKey, boolean checked);
    }
}
