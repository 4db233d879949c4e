/*
 * Stores only the screen it was made for, as an Object so either screen fits.
 */
package unnamed;

/**
 * Target of AnimatorCallback kinds 3 (DetailsActivity) and 19 (PlayerActivity): the screen whose
 * intro video is animated away.
 */
public final class HideAnimationCallback {
    public final Object owner;

    public HideAnimationCallback(Object owner) {
        this.owner = owner;
    }
}
