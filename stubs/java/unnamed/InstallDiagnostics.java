// Stand-in: a type that only a library role of DispatchHandler names; it does no job.
package unnamed;

public interface InstallDiagnostics {
    void onDiagnosticReceived();

    void onResultReceived(int resultCode, Object data);
}
