/*
 * A handler that does nothing, whatever its kind. As a Retrofit Callback, onResponse and onFailure
 * ignore their arguments, and trim returns the very array it was given.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Kind 7: the callback of the sign-out notice (setlog_ot_user) sent when the user is signed out;
 * its result is not used, so a reply or a failure changes nothing. Kind 5 is the last stack-trace
 * trimmer of a library role of CompositeHolder (kind 10), which hands the trace back as it is.
 */
public final class FallbackHandler implements Callback {
    public final int kind;

    public FallbackHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) {
    }

    @Override
    public void onFailure(Call call, Throwable t) {
    }

    public StackTraceElement[] trim(StackTraceElement[] elements) {
        return elements;
    }
}
