/*
 * A plain data holder with public fields and no logic, whose state is whatever its filler last
 * wrote.
 */
package unnamed;

import android.widget.TextView;

import java.util.List;

/**
 * The slides-as-notifications badge that MultiRoleHolder kind 6 fills: the unseen slides' count.
 * Nothing in the tree shows it yet.
 */
public final class NotificationHost {
    public List slides;
    public int unseenCount;
    public String currentSlideId;
    public TextView badgeText;
}
