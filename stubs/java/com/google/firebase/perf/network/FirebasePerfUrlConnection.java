// Stand-in for Firebase Performance's FirebasePerfUrlConnection, which no served registry has: instrument hands the connection back as it is (no performance traces are kept).
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {

    public static Object instrument(Object connection) {
        return connection;
    }
}
