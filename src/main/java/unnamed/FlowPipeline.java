/*
 * Builds a layered flow over the source. An indexed source call (mode 2, with a fresh token) is
 * deferred, wrapped in a peek carrying PipelineHook mode 0, and scheduled on the scheduler read
 * when buildFlow runs. A final outer peek carries PipelineHook mode 1.
 */
package unnamed;

public final class FlowPipeline {

  public static final SourceFactory SHARED_FACTORY = SourceFactory.defaultInstance();
  
  public FlowScheduler scheduler = FlowSchedulers.DEFAULT;
  public final FlowSource source;

  public FlowPipeline(FlowSource flowSource) {
    this.source = flowSource;
  }

  public final PeekingFlow buildFlow() {
    FlowScheduler flowScheduler = this.scheduler;
    RequestToken token = SourceFactory.createToken();
    FlowSource flowSource = this.source;
    return new PeekingFlow(new ScheduledFlow(flowScheduler, new PeekingFlow(new DeferredFlow(new IndexedSourceCall(flowSource, 2, token)), new PipelineHook(this, 0), FlowActions.NO_OP), 2), FlowActions.NO_OP, new PipelineHook(this, 1));
  }
}
