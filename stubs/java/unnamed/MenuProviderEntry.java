// Stand-in: a type that only a library role of TaggedDelegate names; it does no job.
package unnamed;

public class MenuProviderEntry {
    public MenuProvider provider;

    public static class MenuProvider {
        public boolean handleSelection() {
            return false;
        }
    }
}
