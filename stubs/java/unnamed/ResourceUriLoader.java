// Stand-in: a type that only a library role of NotificationParams and DispatchHandler names; it does no job.
package unnamed;

import android.content.res.Resources;

public class ResourceUriLoader implements DataModelLoader, Loader {
    public ResourceUriLoader(Resources resources, Object uriLoader) {
    }
}
