package unnamed;

import android.content.Context;

public final class AppIdProvider {

    public final PreferenceStore store;
    public final String senderId;
    public static final KeyPattern PUBLIC_KEY_TAG = new KeyPattern("|S||P|");
    public static final KeyPattern ID_TAG = new KeyPattern("|S|id");
    public static final String[] SCOPES = {"*", "FCM", "GCM", ""};

    public AppIdProvider(AppInstance appInstance) {
        Object lock = PreferenceStore.lock;
        appInstance.ensureActive();
        Context context = appInstance.context;
        // Backed by the preference file named "com.google.android.gms.appid".
        this.store = new PreferenceStore(context, "com.google.android.gms.appid");
        appInstance.ensureActive();
        // An explicit sender id is used first. Only when it is null is one derived from the app
        // id.
        String str = appInstance.options.senderId;
        if (str == null) {
            appInstance.ensureActive();
            String str2 = appInstance.options.appId;
            // Ids of the form "1:<number>:..." or "2:<number>:..." carry the sender id in the second part.
            if (str2.startsWith("1:") || str2.startsWith("2:")) {
                // For example, "1:1234:android:abc" splits into 4 parts and gives "1234". Any
                // other part count, or an empty second part, gives null.
                String[] split = str2.split(":");
                if (split.length != 4) {
                    str = null;
                } else {
                    str = split[1];
                    if (str.isEmpty()) {
                        str = null;
                    }
                }
            } else {
                // An app id without the "1:" or "2:" prefix is used whole as the sender id.
                str = str2;
            }
            if (str == null) {
                this.senderId = null;
                return;
            }
        }
        this.senderId = str;
    }
}
