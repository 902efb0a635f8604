// Stand-in for Firebase Performance's FirebasePerfUrlConnection (firebase-perf is not served): no request is
// recorded; the connection or stream is handed on unchanged. instrument keeps the caller's type, as the app's
// HttpUtil assigns its result to a URLConnection.
package com.google.firebase.perf.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {}

    public static <T> T instrument(T connection) {
        return connection;
    }

    public static InputStream openStream(URL url) throws IOException {
        return url.openStream();
    }
}
