package unnamed;

public final class ConditionalObserver extends UpstreamOperator {

    public final int kind;
    public final Object payload;

    public ConditionalObserver(Upstream observer, Object payload, int kind) {
        super(observer);
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void dispatch(StreamObserver observers) {
        switch (kind) {
            case 0: {
                EnableActivity listener = (EnableActivity) payload;
                if (!CollectionUtils.tryScalar(this.source, observers, listener)) {
                    switch (StringBuilderUtils.ordinalOf(1)) {
                        case 1:
                            this.source.attach(new OverflowObserver(observers, listener, false));
                            return;
                        case 2:
                            this.source.attach(new OverflowObserver(observers, listener, true));
                            return;
                        default:
                            this.source.attach(new BufferObserver(observers, listener));
                    }
                }
                return;
            }

            case 1: {
                MapFunction mapperFunction = (MapFunction) payload;
                if (observers instanceof ConditionalStreamObserver) {
                    this.source.subscribe(new ConditionalStage((ConditionalStreamObserver) observers, mapperFunction, 0));
                    return;
                }
                this.source.subscribe(new StageObserver(observers, mapperFunction, 0));
                return;
            }

            case 2: {
                TransformFunction mapperFunction = (TransformFunction) payload;
                if (observers instanceof ConditionalStreamObserver) {
                    this.source.subscribe(new ConditionalStage((ConditionalStreamObserver) observers, mapperFunction, 1));
                    return;
                }
                this.source.subscribe(new TransformObserver(observers, mapperFunction));
                return;
            }

            case 3: {
                ForwardFunction mapperFunction = (ForwardFunction) payload;
                this.source.subscribe(new ForwardingObserver(observers, mapperFunction));
                return;
            }

            default: {
                NotificationParams predicate = (NotificationParams) payload;
                if (observers instanceof ConditionalStreamObserver) {
                    this.source.subscribe(new ConditionalStage((ConditionalStreamObserver) observers, predicate, 2));
                    return;
                }
                this.source.subscribe(new StageObserver(observers, predicate, 1));
            }
        }
    }
}
