// Stand-in: a type that only a library role of CompositeHolder names; it does no job.
package unnamed;

public interface CallListener {
    void configure(StreamConfig config);

    void prepare();

    void register(CallMetadata metadata);

    void onClosed(CallStatus status, CloseProgress progress, CallMetadata metadata);
}
