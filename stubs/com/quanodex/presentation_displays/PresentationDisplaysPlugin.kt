// Stand-in for the presentation_displays Flutter plugin (outside code, not in this repository):
// the library's entry point. It answers "listDisplay" with the displays that Android's
// DisplayManager knows, as a JSON list of the app's DisplayJson; it shows no presentation.
package com.quanodex.presentation_displays

import android.content.Context
import android.hardware.display.DisplayManager
import com.google.gson.Gson
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodChannel

class PresentationDisplaysPlugin : FlutterPlugin {
    private var channel: MethodChannel? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        val displayManager = binding.applicationContext.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        channel = MethodChannel(binding.binaryMessenger, CHANNEL).also {
            it.setMethodCallHandler { call, result ->
                when (call.method) {
                    "listDisplay" -> {
                        // A category (such as DisplayManager.DISPLAY_CATEGORY_PRESENTATION) narrows the list.
                        val displays = displayManager.getDisplays(call.arguments as? String)
                        result.success(Gson().toJson(displays.map { d -> DisplayJson(d.displayId, d.flags, d.rotation, d.name) }))
                    }
                    else -> result.notImplemented()
                }
            }
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
        channel = null
    }

    companion object {
        const val CHANNEL = "presentation_displays_plugin"
    }
}
