// Stand-in for io.flutter.embedding.engine.FlutterJNI (the Flutter engine's native bridge): a hands
// a log line from the embedding to the engine's log, here Android's log under "flutter".
package io.flutter.embedding.engine;

import android.util.Log;

public final class FlutterJNI {
    private FlutterJNI() {
    }

    public static void a(String message) {
        Log.i("flutter", message);
    }
}
