// Stand-in: a type that only a library role of NotificationParams names; it does no job.
package unnamed;

public interface MediaInput {
    void readFully(byte[] target, int offset, int length);

    void skipFully(int length);
}
