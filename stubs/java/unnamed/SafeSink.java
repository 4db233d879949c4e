// Stand-in: a type that only a library role of DispatchHandler names; it does no job.
package unnamed;

import kotlin.coroutines.CoroutineContext;

public class SafeSink {
    public SafeSink(FlowSink collector, CoroutineContext context) {
    }

    public void releaseIntercepted() {
    }
}
