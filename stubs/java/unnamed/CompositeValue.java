// Stand-in: a type that only a library role of TaggedDelegate names; it does no job.
package unnamed;

public class CompositeValue {
    public CompositeValue(Component first, Component second, Component third, Component fourth, Adjuster firstAdjuster, Adjuster secondAdjuster, Finisher finisher) {
    }
}
