// Stand-in for the wakelock_plus Flutter plugin (outside code, not in this repository): the
// library's entry point. It answers the app's WakelockPlusApi channels by keeping the attached
// activity's screen on or letting it go off.
package dev.fluttercommunity.plus.wakelock

import android.app.Activity
import android.view.WindowManager
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import unnamed.IsEnabledMessage
import unnamed.ToggleMessage
import unnamed.WakelockPlusApi

class WakelockPlusPlugin : FlutterPlugin, ActivityAware {
    private var activity: Activity? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        WakelockPlusApi.setUp(binding.binaryMessenger, this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        WakelockPlusApi.setUp(binding.binaryMessenger, null)
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    override fun onDetachedFromActivityForConfigChanges() = onDetachedFromActivity()

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) = onAttachedToActivity(binding)

    override fun onDetachedFromActivity() {
        activity = null
    }

    /** Keeps the screen on or lets it go off; with no activity there is no screen to hold. */
    fun toggle(message: ToggleMessage) {
        val window = (activity ?: throw IllegalStateException("wakelock requires a foreground activity")).window
        // A null value clears the flag here, while the plugin itself requires a non-null value and
        // throws on null.
        if (message.value == true) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    fun isEnabled(): IsEnabledMessage {
        val window = (activity ?: throw IllegalStateException("wakelock requires a foreground activity")).window
        return IsEnabledMessage(window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
    }
}
