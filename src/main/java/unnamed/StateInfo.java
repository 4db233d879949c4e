/*
 * Immutable pairing of a State with a Status, compared and hashed by both parts. toString prints
 * only the state when the status is OK.
 */
package unnamed;

/**
 * a state and the corresponding status details.
 */
public final class StateInfo {

    public final State state;
    public final Status status;

    /**
     * Pairs the state with Status.OK and fails the assertion for TRANSIENT_FAILURE, so that state
     * is never paired with OK through this factory.
     */
    public static StateInfo forStateOnly(State state) {
        Assertions.checkCondition("state is TRANSIENT_ERROR. Use forError() instead", state != State.TRANSIENT_FAILURE);
        return new StateInfo(state, Status.OK);
    }

    public StateInfo(State state, Status status) {
        this.state = state;
        // Only status is checked here; a null state would make equals and hashCode throw.
        Assertions.checkNotNull("status is null", status);
        this.status = status;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof StateInfo)) {
            return false;
        }
        StateInfo that = (StateInfo) other;
        return this.state.equals(that.state) && this.status.equals(that.status);
    }

    @Override
    public int hashCode() {
        return state.hashCode() ^ status.hashCode();
    }

    @Override
    public String toString() {
        if (status.isOk()) {
            return state.toString();
        }
        return state + "(" + status + ")";
    }
}
