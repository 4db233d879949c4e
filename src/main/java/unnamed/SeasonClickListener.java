/*
 * Opens or closes one season's episode panel. The adapter keeps the open holder in
 * selectedHolders[0] and its position in the static expandedPosition. A ValueAnimator grows the
 * panel's height from 0 to listHeight dp over 400 ms.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.util.TypedValue;
import android.view.View;

/**
 * A season row (kind 0) or its arrow (kind 1): opens the season's episode list, closing the one
 * open before, or closes it when it is the open one.
 */
public final class SeasonClickListener implements View.OnClickListener {
    public final SeasonAdapter adapter;
    public final SeasonViewHolder holder;
    public final int position;
    public final int kind;

    public SeasonClickListener(SeasonAdapter adapter, SeasonViewHolder holder, int position, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        SeasonAdapter adapter = this.adapter;
        // The panel's visibility tells whether this season is open: a visible panel is closed here
        // and expandedPosition is set to 100.
        if (holder.downloadAllLayout.getVisibility() == View.VISIBLE) {
            SeasonAdapter.expandedPosition = 100;
            adapter.collapseSeason(holder, position);
            return;
        }
        // Closes the holder that was open before; collapseSeason is given this click's position,
        // not the old one.
        adapter.collapseSeason(adapter.selectedHolders[0], position);
        adapter.setupEpisodes(holder, position);
        adapter.selectedHolders[0] = holder;
        // Setting the height to 0 before showing the panel keeps it from appearing at full size
        // before the animation's first frame.
        holder.downloadAllLayout.getLayoutParams().height = 0;
        holder.downloadAllLayout.setVisibility(View.VISIBLE);
        // listHeight is in dp and is converted to pixels: 300 dp at a density of 2 gives 600 px.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, adapter.listHeight,
                adapter.activity.getResources().getDisplayMetrics());
        adapter.animator = ValueAnimator.ofInt(0, height);
        adapter.animator.setDuration(400L);
        adapter.animator.addUpdateListener(new HeightUpdateListener(4, holder));
        adapter.animator.start();
        holder.expandIcon.setImageDrawable(adapter.activity.getResources().getDrawable(2131231091));
        // The position is recorded after the animation starts, so during this call
        // expandedPosition still holds the old value.
        SeasonAdapter.expandedPosition = position;
    }
}
