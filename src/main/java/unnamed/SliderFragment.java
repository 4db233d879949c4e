/*
 * A fragment that holds a slide list and its adapter for other code to fill.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The slides as a list, which MultiRoleHolder kind 16 fills. Nothing in the tree shows it yet.
 */
public class SliderFragment extends Fragment {
    public SliderAdapter sliderAdapter;
    public RecyclerView sliderList;

    public Context getHostContext() {
        // requireContext throws IllegalStateException while the fragment is not attached, so this
        // may only be called while it is attached.
        return requireContext();
    }
}
