// Stand-in: a type that only a library role of TaggedDelegate names; it does no job.
package unnamed;

public class ToolbarState {
    public MenuHost T;
    public Object V;

    public static class MenuHost {
        public Object q;
    }
}
