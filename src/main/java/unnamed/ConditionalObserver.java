/*
 * Builds one stage of an observer chain: dispatch wraps the incoming observer according to kind
 * and connects that wrapper to the upstream source. The payload supplies the function, predicate
 * or listener the wrapper uses. Kinds 1, 2 and any value of 4 or more keep a conditional
 * downstream conditional by wrapping it in ConditionalStage with mode 0, 1 or 2, and use a plain
 * wrapper otherwise. Kind 0 first tries a scalar shortcut and attaches a buffering or overflow
 * observer only when that fails.
 */
package unnamed;

public final class ConditionalObserver extends UpstreamOperator {

    /**
     * Kind decides how payload is cast, so a payload of the wrong type makes dispatch throw
     * ClassCastException.
     */
    public final int kind;
    public final Object payload;

    public ConditionalObserver(Upstream source, Object payload, int kind) {
        super(source);
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void dispatch(StreamObserver observer) {
        switch (kind) {
            case 0: {
                EnableActivity listener = (EnableActivity) payload;
                // When tryScalar returns true, nothing is attached to the source here.
                if (!CollectionUtils.tryScalar(this.source, observer, listener)) {
                    // For the result of ordinalOf(1), 1 and 2 choose the overflow observer with
                    // its flag false or true, and any other result chooses the buffering observer.
                    switch (StringBuilderUtils.ordinalOf(1)) {
                        case 1:
                            this.source.attach(new OverflowObserver(observer, listener, false));
                            return;
                        case 2:
                            this.source.attach(new OverflowObserver(observer, listener, true));
                            return;
                        default:
                            this.source.attach(new BufferObserver(observer, listener));
                    }
                }
                return;
            }

            case 1: {
                MapFunction mapperFunction = (MapFunction) payload;
                if (observer instanceof ConditionalStreamObserver) {
                    this.source.subscribe(new ConditionalStage((ConditionalStreamObserver) observer, mapperFunction, 0));
                    return;
                }
                this.source.subscribe(new StageObserver(observer, mapperFunction, 0));
                return;
            }

            case 2: {
                TransformFunction mapperFunction = (TransformFunction) payload;
                if (observer instanceof ConditionalStreamObserver) {
                    this.source.subscribe(new ConditionalStage((ConditionalStreamObserver) observer, mapperFunction, 1));
                    return;
                }
                this.source.subscribe(new TransformObserver(observer, mapperFunction));
                return;
            }

            case 3: {
                ForwardFunction mapperFunction = (ForwardFunction) payload;
                this.source.subscribe(new ForwardingObserver(observer, mapperFunction));
                return;
            }

            // Every kind above 3 lands here and must carry a NotificationParams payload.
            default: {
                NotificationParams predicate = (NotificationParams) payload;
                if (observer instanceof ConditionalStreamObserver) {
                    this.source.subscribe(new ConditionalStage((ConditionalStreamObserver) observer, predicate, 2));
                    return;
                }
                this.source.subscribe(new StageObserver(observer, predicate, 1));
            }
        }
    }
}
