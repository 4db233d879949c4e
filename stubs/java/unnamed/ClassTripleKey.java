// Stand-in: a type that only a library role of CompositeHolder names; it does no job.
package unnamed;

public class ClassTripleKey {
    public ClassTripleKey(Class first, Class second, Class third) {
    }
}
