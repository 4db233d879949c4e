// Stand-in: a type that only a library role of AnimatorUpdateCallback names; it does no job.
package unnamed;

public class SpinnerDrawable {
    public static void updateRingColor(float value, SpinnerRing ring) {
    }

    public void applyTransformation(float value, SpinnerRing ring, boolean last) {
    }

    public void invalidateSelf() {
    }
}
