/*
 * Applies SpacingItemDecoration's grid gaps with the outer edge spacing turned off.
 */
package unnamed;

import ir.zenvovia.dl.utils.SpacingItemDecoration;

/**
 * Grid spacing of the list screens: the same as SpacingItemDecoration without the outer edges.
 */
public final class SpacingDecoration extends SpacingItemDecoration {
    public SpacingDecoration(int spanCount, int spacingPx) {
        super(spanCount, spacingPx, false);
    }
}
