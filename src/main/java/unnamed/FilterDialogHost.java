/*
 * Builds a single-choice dialog for a search filter from ShareHelper's genres or countries. The
 * picked name goes to FilterDialogClickListener together with the label and the names array.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/**
 * A filter button of the search page: a dialog lists "همه" and then the config's genres (kind 1)
 * or countries (kind 2); the choice goes to the label and to the fragment's filter
 * (FilterDialogClickListener).
 */
public final class FilterDialogHost implements View.OnClickListener {
    public final SearchFragment fragment;
    public final TextView label;
    public final int kind;

    public FilterDialogHost(SearchFragment fragment, TextView label, int kind) {
        this.fragment = fragment;
        this.label = label;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 1 reads the countries. A list that is still null counts as empty, so
        // the dialog still shows its single "همه" entry.
        int count = kind == 1
                ? (ShareHelper.genres == null ? 0 : ShareHelper.genres.size())
                : (ShareHelper.countries == null ? 0 : ShareHelper.countries.size());
        // The first slot is the extra entry, so names[i + 1] holds item i; with 3 genres the array
        // has 4 entries.
        String[] names = new String[count + 1];
        names[0] = "همه";
        for (int i = 0; i < count; i++) {
            names[i + 1] = kind == 1 ? ShareHelper.genres.get(i).getName() : ShareHelper.countries.get(i).getName();
        }
        new AlertDialog.Builder(fragment.requireContext())
                .setItems(names, new FilterDialogClickListener(this, label, names, kind))
                .show();
    }
}
