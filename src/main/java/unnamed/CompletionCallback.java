/*
 * Reacts to a failed candidate by moving on to the next one: when JobScope yields a next candidate
 * the owner can wait on, that wait takes over. Otherwise a closing marker is added to node's list
 * and, if there is still nothing to wait on, the owner completes with its final state.
 */
package unnamed;

public final class CompletionCallback extends CompletionHandler {
   public final JobScope owner;
   public final CompletionFailure node;
   public final Candidate candidate;
   public final Object state;

   public CompletionCallback(JobScope owner, CompletionFailure node, Candidate candidate, Object state) {
      this.owner = owner;
      this.node = node;
      this.candidate = candidate;
      this.state = state;
   }

   @Override
   public final boolean shouldRetry() {
      return false;
   }

   @Override
   public final void onFailure(Throwable e) {
      Candidate candidate = this.candidate;
      Candidate next = JobScope.nextCandidate(candidate);
      JobScope owner = this.owner;
      CompletionFailure node = this.node;
      Object state = this.state;
      // Waits on the next candidate; once none is left, closes the list and completes the owner.
      if (next == null || !owner.tryWaitFor(node, next, state)) {
         node.list.addLast(new ListMarker(2), 2);
         // The lookup repeats from the same candidate once the marker is in the list.
         Candidate retry = JobScope.nextCandidate(candidate);
         if (retry == null || !owner.tryWaitFor(node, retry, state)) {
            owner.complete(owner.finalState(node, state));
         }
      }
   }
}
