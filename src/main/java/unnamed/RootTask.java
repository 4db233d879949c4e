/*
 * Job scope whose v() answer is fixed during construction. It is true when the scope from its own
 * NodeState, or any scope reached through further NodeStates, answers true from v(). If no
 * NodeState is found, it is false. w() always answers true.
 */
package unnamed;

import sun.misc.Unsafe;

public class RootTask extends JobScope {
    public final boolean done;

    public RootTask() {
        super(true);
        B(null);
        Unsafe unsafe = UnsafeAccess.unsafe;
        long offset = JobScope.stateOffset;
        boolean handled = false;
        // The state is read volatile through Unsafe at JobScope.stateOffset. The same offset is
        // reused on every scope in the loop, which works because each one is a JobScope.
        JobState state = (JobState) unsafe.getObjectVolatile(this, offset);
        JobNode node = state instanceof NodeState ? (NodeState) state : null;
        if (node != null) {
            JobScope scope = node.l();
            // Walk up the chain of parents until one of them reports true from v()
            while (true) {
                if (scope.v()) {
                    handled = true;
                    break;
                }
                JobState parentState = (JobState) UnsafeAccess.unsafe.getObjectVolatile(scope, offset);
                JobNode parentNode = parentState instanceof NodeState ? (NodeState) parentState : null;
                // The walk stops at the first scope whose state is not a NodeState, leaving
                // handled false.
                if (parentNode == null) {
                    break;
                }
                scope = parentNode.l();
            }
        }
        // Computed once and stored in a final field, so later changes further up the chain do not
        // alter what v() returns.
        this.done = handled;
    }

    @Override // unnamed.JobScope
    public final boolean v() {
        return this.done;
    }

    @Override // unnamed.JobScope
    public final boolean w() {
        return true;
    }
}
