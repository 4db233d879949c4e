// Stand-in: a type that only a library role of NotificationParams names; it does no job.
package unnamed;

public class GrpcClientStream {
    public MethodInfo method;
    public CallState state;
    public boolean useGet;

    public static class MethodInfo {
        public Object fullMethodName;
    }

    public static class CallState {
        public Object lock;

        public void streamReady(RequestMetadata metadata, String path) {
        }
    }
}
