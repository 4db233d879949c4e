// Stand-in: a type that only a library role of CompositeHolder names; it does no job.
package unnamed;

public class ModulusField {
    public CompositeHolder zero;

    public int add(int a, int b) {
        return 0;
    }

    public int multiply(int a, int b) {
        return 0;
    }
}
