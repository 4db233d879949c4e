// Stand-in: a type that only a library role of ClickHandler names; it does no job.
package unnamed;

public abstract class DisplayCallbacksHandler implements DisplayCallbacks {
    public abstract void messageDismissed(DismissType type);
}
