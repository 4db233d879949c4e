// Stand-in: a type that only a library role of TaggedDelegate names; it does no job.
package unnamed;

public class ErrorCorrector {
    public ErrorCorrector(int kind, FieldTable field) {
    }

    public void correct(int[] received, int twoS) throws CorrectionFailure {
    }
}
