// Stand-in: a type that only a library role of NotificationParams, MultiRoleHolder and DispatchHandler names; it does no job.
package unnamed;

import androidx.fragment.app.Fragment;
import java.util.ArrayDeque;

public class FragmentManagerState {
    public ArrayDeque C;
    public FragmentStore c;

    public static class FragmentStore {
        public Fragment c(String who) {
            return null;
        }
    }
}
