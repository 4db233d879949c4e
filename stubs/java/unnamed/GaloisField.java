// Stand-in: a type that only a library role of DispatchHandler names; it does no job.
package unnamed;

public class GaloisField {
    public int[] expTable;
    public int[] logTable;
    public int generatorBase;
    public int size;
    public FieldPolynomial zero;
    public FieldPolynomial one;

    public int multiply(int a, int b) {
        return 0;
    }

    public int inverse(int a) {
        return 0;
    }
}
