// Stand-in: a type that only a library role of TaggedDelegate names; it does no job.
package unnamed;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class NavigationBarState {
    public BottomNavigationView.OnNavigationItemSelectedListener s;
}
