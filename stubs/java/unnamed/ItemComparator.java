// Stand-in: a type that only a library role of NotificationParams names; it does no job.
package unnamed;

import java.util.Comparator;

public class ItemComparator implements Comparator<Object> {
    @Override
    public int compare(Object first, Object second) {
        return 0;
    }
}
