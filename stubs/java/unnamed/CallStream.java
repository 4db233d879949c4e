// Stand-in: a type that only a library role of CompositeHolder names; it does no job.
package unnamed;

public interface CallStream {
    void halt();

    void resume();

    void bind(CallStatus status);

    void advance(int count);

    void attach(StreamAttachment attachment);

    void open(CallListener listener);

    void flush();

    boolean isReady();

    void request();

    void setLimit(int limit);

    void setOptions(StreamOptions options);

    void bindListener(ListenerBinding binding);

    void attachSink(StreamSink sink);

    void updateState(StreamState state);
}
