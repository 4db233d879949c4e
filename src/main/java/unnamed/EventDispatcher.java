package unnamed;

public final class EventDispatcher implements DispatchAction {
    public final int ordinal;
    public final Object payload;

    public EventDispatcher(int i, Object obj) {
        this.ordinal = i;
        this.payload = obj;
    }

    @Override
    public final void dispatch(DispatchTarget target) {
        int i = this.ordinal;
        Object obj = this.payload;
        // 0 sends item data, 1 content data, any other ordinal detail data; payload must match
        // that cast or ClassCastException is thrown.
        switch (i) {
            case 0:
                target.listener.onItemData((ItemData) obj);
                return;
            case 1:
                target.listener.onContentData((ContentData) obj);
                return;
            default:
                target.listener.onDetailData((DetailData) obj);
                return;
        }
    }
}
