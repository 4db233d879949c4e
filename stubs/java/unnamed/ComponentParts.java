// Stand-in: a type that only a library role of TaggedDelegate names; it does no job.
package unnamed;

public class ComponentParts {
    public Object firstComponent;
    public Object secondComponent;
    public Object thirdComponent;
    public Object fourthComponent;
    public Object firstAdjuster;
    public Object secondAdjuster;
    public Object finisher;
}
