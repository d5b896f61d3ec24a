/*
 * Every message goes out at error level under one fixed tag.
 */
package logging

import android.util.Log

/** Logs the Flutter bridge's problems. */
object PluginLogger {
    @JvmStatic
    fun error(message: String) {
        Log.e("FlutterBridge", message)
    }
}
