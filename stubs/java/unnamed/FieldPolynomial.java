// Stand-in: a type that only a library role of DispatchHandler names; it does no job.
package unnamed;

public class FieldPolynomial {
    public Object field;
    public Object coefficients;

    public FieldPolynomial(GaloisField field, int[] coefficients) {
    }

    public int degree() {
        return 0;
    }

    public boolean isZero() {
        return false;
    }

    public int coefficientAt(int degree) {
        return 0;
    }

    public int evaluateAt(int a) {
        return 0;
    }

    public FieldPolynomial addOrSubtract(FieldPolynomial other) {
        return null;
    }

    public FieldPolynomial times(int scalar) {
        return null;
    }
}
