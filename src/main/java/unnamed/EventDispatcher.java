/*
 * Forwards the stored payload to one listener callback on the given target, picked by ordinal: 0
 * for item data, 1 for content data, anything else for detail data; a payload of another type
 * fails the cast.
 */
package unnamed;

public final class EventDispatcher implements DispatchAction {
    public final int ordinal;
    public final Object payload;

    public EventDispatcher(int ordinal, Object payload) {
        this.ordinal = ordinal;
        this.payload = payload;
    }

    @Override
    public final void dispatch(DispatchTarget target) {
        switch (this.ordinal) {
            case 0:
                target.listener.onItemData((ItemData) this.payload);
                return;
            case 1:
                target.listener.onContentData((ContentData) this.payload);
                return;
            default:
                target.listener.onDetailData((DetailData) this.payload);
                return;
        }
    }
}
