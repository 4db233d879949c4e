// Stand-in: a type that only a library role of AnimatorCallback names; it does no job.
package unnamed;

public interface AnimationDriver {
    void onAnimationFinished();
}
