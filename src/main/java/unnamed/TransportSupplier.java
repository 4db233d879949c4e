/*
 * Groups several small callbacks in one class, where type chooses which registrar factory create
 * calls, and adds static helpers that build a message and throw. onFailure ignores the exception,
 * apply casts its input to a byte array, and get always throws IllegalStateException. Every helper
 * concatenates its arguments and throws without returning.
 */
package unnamed;

import com.google.firebase.datatransport.TransportRegistrar;

import java.io.FileNotFoundException;
import java.util.NoSuchElementException;

public final class TransportSupplier implements FailureListener, ObjectFunction, ObjectSupplier, InstanceFactory {

    /**
     * Read only by create: 4 and 5 each choose their own factory, and any other value chooses the
     * default one.
     */
    public final int type;

    public TransportSupplier(int type) {
        this.type = type;
    }

    @Override
    public void onFailure(Exception exc) {
    }

    @Override
    public Object apply(Object input) {
        // Any non-null input that is not a byte array throws ClassCastException, while null passes
        // through unchanged.
        return (byte[]) input;
    }

    @Override
    public Object get() {
        throw new IllegalStateException();
    }

    @Override
    public Object create(ReportTransport container) {
        switch (type) {
            case 4:
                // The container is passed straight to the chosen factory, and its result is
                // returned as the instance.
                return TransportRegistrar.c(container);
            case 5:
                return TransportRegistrar.b(container);
            default:
                return TransportRegistrar.a(container);
        }
    }

    @SuppressWarnings("RedundantThrows")
    public static void throwDecodeError() throws DecodeErrorException {
        throw new DecodeErrorException();
    }

    public static void throwIllegalArgument(String head, Object arg0, int arg1, Object arg2, int arg3) {
        // The parts are appended with no separators, so head x with a, 1, b and 2 gives xa1b2.
        String msg = new StringBuilder(head)
                .append(arg0)
                .append(arg1)
                .append(arg2)
                .append(arg3)
                .toString();
        throw new IllegalArgumentException(msg);
    }

    public static void throwIllegalArgument(String head, Object arg0, Object arg1, Object arg2) {
        // Like the five-argument form, this one has no separators: head x with a, b and c gives
        // xabc.
        String msg = new StringBuilder(head)
                .append(arg0)
                .append(arg1)
                .append(arg2)
                .toString();
        throw new IllegalArgumentException(msg);
    }

    @SuppressWarnings("RedundantThrows")
    public static void throwProtocolError(String msg) throws ProtocolErrorException {
        throw new ProtocolErrorException(msg);
    }

    @SuppressWarnings("RedundantThrows")
    public static void throwFileNotFound(String description, Object obj) throws FileNotFoundException {
        String msg = new StringBuilder(description)
                .append(obj)
                .toString();
        throw new FileNotFoundException(msg);
    }

    // The first argument is only the builder's initial capacity.
    public static void throwNegativeSize(int head, int size) {
        // The message leaves out head, so head 40 with size -3 reads serialized size must be
        // non-negative, was -3.
        String msg = new StringBuilder(head)
                .append("serialized size must be non-negative, was ")
                .append(size)
                .toString();
        throw new IllegalStateException(msg);
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }
}
