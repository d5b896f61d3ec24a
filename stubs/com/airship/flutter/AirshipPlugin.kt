// Stand-in for the Airship Flutter plugin's entry class (an AAR, not on a Maven class path): it
// opens the plugin's method channel and answers the notification and attribute calls with the project's bridge
// (app.flutter.bridge); any other method is not implemented.
package com.airship.flutter

import app.flutter.bridge.ActiveNotificationsSuspendLambda
import app.flutter.bridge.ApplyOperationsSuspendLambda
import app.flutter.bridge.AwaitHandlerSuspendLambda
import app.flutter.bridge.IdentifierLambda
import host.BridgeHost
import host.PluginManager
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class AirshipPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    private var channel: MethodChannel? = null
    private lateinit var host: BridgeHost
    private lateinit var scope: CoroutineScope

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        host = BridgeHost(PluginManager(binding.applicationContext))
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        channel = MethodChannel(binding.binaryMessenger, CHANNEL).also { it.setMethodCallHandler(this) }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
        channel = null
        scope.cancel()
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "getActiveNotifications" -> answer(result) { ActiveNotificationsSuspendLambda(host).invoke() }
            "getNotificationStatus" -> answer(result) { AwaitHandlerSuspendLambda(host).invoke() }
            "applyOperations" -> answer(result) {
                ApplyOperationsSuspendLambda(host, call).invoke()
                null
            }
            "clearNotification" -> {
                IdentifierLambda(call, null, host).invoke(null)
                result.success(null)
            }
            else -> result.notImplemented()
        }
    }

    /** Runs the call's body on the main thread and answers with its value, or its failure. */
    private fun answer(result: MethodChannel.Result, body: suspend () -> Any?) {
        scope.launch {
            try {
                result.success(body())
            } catch (e: Exception) {
                result.error("ERROR", e.message, null)
            }
        }
    }

    companion object {
        const val CHANNEL = "airship"
    }
}
