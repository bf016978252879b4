/* Stand-in for firebase-perf (not served here): returns the connection itself; no performance trace is recorded. */
package com.google.firebase.perf.network;

import java.io.IOException;

public final class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) throws IOException {
        return connection;
    }
}
