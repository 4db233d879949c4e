/*
 * Receives name-resolution callbacks and re-posts each to the owner's executor instead of handling
 * it on the calling thread. A null resolver is rejected at construction, and onError accepts only
 * a non-OK status. Results and errors are wrapped in separate runnables that carry this listener.
 */
package unnamed;

public final class ResolvingListener extends ShareHelper {
   public final ResolverOwner owner;
   public final ResolverHelper helper;
   public final NameResolver resolver;

   public ResolvingListener(ResolverOwner owner, ResolverHelper helper, NameResolver resolver) {
      this.owner = owner;
      this.helper = helper;
      Assertions.checkNotNull("resolver", resolver);
      this.resolver = resolver;
   }

   @Override
   public final void onError(Status status) {
      Assertions.checkArgument("the error status must not be OK", !status.isOk());
      this.owner.executor.execute(new SwitchRunnable(this, 29, status));
   }

   @Override
   public final void onResult(ResolutionResult result) {
      this.owner.executor.execute(new ListenerRunnable(this, 0, result));
   }
}
