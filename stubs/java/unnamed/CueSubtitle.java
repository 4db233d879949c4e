// Stand-in: a type that only a library role of NotificationParams names; it does no job.
package unnamed;

import java.util.List;

public interface CueSubtitle {
    int findIndex(long timeUs);

    long getItemId(int index);

    List getList(long timeUs);
}
