package unnamed;

/**
 * Starts IDLE and not ready, the same result that setState(State.IDLE) would leave.
 */
public final class ReadyStateTracker {

    public final ShareHelper helper;

    public boolean ready;

    public State state;

    public final StateListener listener;

    public ReadyStateTracker(ShareHelper helper, StateListener listener) {
        this.ready = false;
        this.helper = helper;
        this.state = State.IDLE;
        this.listener = listener;
    }

    // READY and TRANSIENT_FAILURE set the flag, IDLE clears it, other states leave it as is.
    public final void setState(State state) {
        this.state = state;
        // Once set, the flag stays true through any state other than IDLE, so only IDLE resets it.
        if (state != State.READY && state != State.TRANSIENT_FAILURE) {
            if (state == State.IDLE) {
                this.ready = false;
            }
        } else {
            this.ready = true;
        }
    }
}
