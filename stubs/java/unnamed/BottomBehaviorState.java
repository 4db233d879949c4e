// Stand-in: a type that only a library role of AnimatorCallback names; it does no job.
package unnamed;

public class BottomBehaviorState {
    public Object currentAnimator;
}
