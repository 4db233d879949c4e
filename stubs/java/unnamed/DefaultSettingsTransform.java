// Stand-in: a type that only a library role of MultiRoleHolder names; it does no job.
package unnamed;

import org.json.JSONObject;

public class DefaultSettingsTransform implements SettingsTransform {
    public DefaultSettingsTransform(int kind) {
    }

    @Override
    public SettingsData fromJson(SettingsEnvironment environment, JSONObject json) {
        return null;
    }
}
