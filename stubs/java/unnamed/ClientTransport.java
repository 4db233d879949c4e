// Stand-in: a type that only a library role of DispatchHandler names; it does no job.
package unnamed;

public class ClientTransport {
}
