// Stand-in: a type that only a library role of DispatchHandler names; it does no job.
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface AsyncFlow {
    Object collect(FlowSink collector, Continuation<? super Unit> continuation);
}
