// Stand-in: a type that only a library role of TaggedDelegate names; it does no job.
package unnamed;

public class ComponentGraph {
    public Object baseProvider;
    public Object configProvider;
    public Object moduleFactory;
    public Object primaryBinding;
    public Object secondaryBinding;
    public Object tertiaryBinding;
    public Object quaternaryBinding;
}
