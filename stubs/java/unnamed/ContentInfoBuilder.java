// Stand-in: a type that only a library role of TaggedDelegate names; it does no job.
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public interface ContentInfoBuilder {
    ContentPayload build();

    void setLinkUri(Uri uri);

    void setFlags(int flags);

    void setExtras(Bundle extras);
}
