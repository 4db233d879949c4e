// Stand-in: a type that only a library role of TaggedDelegate names; it does no job.
package unnamed;

public class BindingProvider {
    public BindingProvider(ScopedProvider base, ScopedProvider config, ModuleProvider factory, int kind) {
    }
}
