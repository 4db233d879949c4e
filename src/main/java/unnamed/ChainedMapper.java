/*
 * AsyncTransform that ignores its input. It builds a TaskRequest from the held factory and
 * request, submits it to the TaskSource supplied by factory.sourceProvider, and returns that
 * submission's TaskResult.
 */
package unnamed;

public final class ChainedMapper implements AsyncTransform {
    public final RequestFactoryHolder factory;
    public final RequestParams request;

    public ChainedMapper(RequestFactoryHolder factory, RequestParams request) {
        this.factory = factory;
        this.request = request;
    }

    @Override
    public final TaskResult apply(Object unused) {
        RequestFactoryHolder factory = this.factory;
        return ((TaskSource) factory.sourceProvider.get()).submit(new TaskRequest(factory, this.request));
    }
}
