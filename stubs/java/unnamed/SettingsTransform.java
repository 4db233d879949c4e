// Stand-in: a type that only a library role of MultiRoleHolder names; it does no job.
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public interface SettingsTransform {
    SettingsData fromJson(SettingsEnvironment environment, JSONObject json) throws JSONException;
}
