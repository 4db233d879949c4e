/*
 * Stores the screen it was made for in owner, typed as Object so either screen fits.
 */
package unnamed;

/**
 * Target of AnimatorCallback kinds 4 (DetailsActivity) and 20 (PlayerActivity): the screen whose
 * intro video is animated away when its countdown ends.
 */
public final class HideAnimationListener {
    public final Object owner;

    public HideAnimationListener(Object owner) {
        this.owner = owner;
    }
}
