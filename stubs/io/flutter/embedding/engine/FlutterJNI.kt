// Stand-in for the Flutter engine's JNI bridge (an AAR): a(message) hands a log message to the
// engine, which here writes it to the Android log under the engine's tag.
package io.flutter.embedding.engine

import android.util.Log

object FlutterJNI {
    @JvmStatic
    fun a(message: String) {
        Log.i("flutter", message)
    }
}
