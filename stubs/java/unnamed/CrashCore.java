// Stand-in: a type that only a library role of TaggedDelegate names; it does no job.
package unnamed;

public class CrashCore {
    public static ReportFilter DEFAULT_FILTER;
    public Uploader uploader;
    public Workers workers;

    public AsyncResult flushEvents() {
        return null;
    }

    public static class Uploader {
        public AsyncResult upload(Object executor, WorkerQueue queue) {
            return null;
        }
    }

    public static class Workers {
        public Object commonWorker;
    }
}
