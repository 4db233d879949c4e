// Stand-in: a type that only a library role of TaggedDelegate names; it does no job.
package unnamed;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public final class ContentInfoHelper {
    public static Object newBuilder(ClipData clip, int source) {
        // newBuilder always returns null in this stub, while the public helper returns a builder
        // made from the ClipData and source it is given.
        return null;
    }

    /**
     * The builder is left unchanged here, while the public helper sets the link URI on the
     * ContentInfo.Builder.
     */
    public static void setLinkUri(ContentInfo.Builder builder, Uri uri) {
    }

    /**
     * The flags argument is ignored here, while the public helper sets the flags on the builder.
     */
    public static void setFlags(ContentInfo.Builder builder, int flags) {
    }

    /**
     * The extras argument is ignored here, while the public helper sets the Bundle on the builder.
     */
    public static void setExtras(ContentInfo.Builder builder, Bundle extras) {
    }
}
