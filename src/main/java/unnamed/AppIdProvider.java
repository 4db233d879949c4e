/*
 * Opens a preference store named "com.google.android.gms.appid" on the app's context and resolves
 * a sender id for the app. appInstance.ensureActive() runs before each read of the instance's
 * context or options. A sender id set in the options is used as is. Otherwise it comes from the
 * app id: ids starting "1:" or "2:" must split into exactly four colon-separated parts, and other
 * ids are used whole. When no sender id can be found, senderId stays null.
 */
package unnamed;

import android.content.Context;

public final class AppIdProvider {

    public final PreferenceStore store;
    public final String senderId;
    public static final KeyPattern PUBLIC_KEY_TAG = new KeyPattern("|S||P|");
    public static final KeyPattern ID_TAG = new KeyPattern("|S|id");
    public static final String[] SCOPES = {"*", "FCM", "GCM", ""};

    public AppIdProvider(AppInstance appInstance) {
        appInstance.ensureActive();
        Context context = appInstance.context;
        this.store = new PreferenceStore(context, "com.google.android.gms.appid");
        appInstance.ensureActive();
        String senderId = appInstance.options.senderId;
        if (senderId == null) {
            appInstance.ensureActive();
            String appId = appInstance.options.appId;
            // Ids of the form "1:<number>:..." or "2:<number>:..." carry the sender id in the second part.
            if (appId.startsWith("1:") || appId.startsWith("2:")) {
                String[] split = appId.split(":");
                // For example, "1:123:android:abc" splits into four parts and gives "123". "1:123"
                // splits into only two parts and gives null, as does an empty second part such as
                // "1::x:y".
                if (split.length != 4) {
                    senderId = null;
                } else {
                    senderId = split[1];
                    if (senderId.isEmpty()) {
                        senderId = null;
                    }
                }
            } else {
                senderId = appId;
            }
            if (senderId == null) {
                this.senderId = null;
                return;
            }
        }
        this.senderId = senderId;
    }
}
