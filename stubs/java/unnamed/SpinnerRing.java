// Stand-in: a type that only a library role of AnimatorUpdateCallback names; it does no job.
package unnamed;

public class SpinnerRing {
}
