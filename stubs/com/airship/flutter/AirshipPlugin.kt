// Stand-in for the Airship Flutter plugin's entry class (an AAR, not on a Maven class path): it
// opens the plugin's method channel and answers the notification and attribute calls with the project's bridge
// (app.flutter.bridge) and the inbox call with the shared list of active inbox messages
// (app.notifications2.SharedStateHolder); any other method is not implemented. While an engine is attached, the
// runtime's events go to Dart on the same channel (PluginFlowCollector).
package com.airship.flutter

import app.flutter.bridge.ActiveNotificationsSuspendLambda
import app.flutter.bridge.ApplyOperationsSuspendLambda
import app.flutter.bridge.AwaitHandlerSuspendLambda
import app.flutter.bridge.IdentifierLambda
import app.flutter.bridge.JobContext
import app.flutter.bridge.PluginFlowCollector
import app.notifications2.SharedStateHolder
import host.BridgeHost
import host.PluginManager
import inbox.InboxMessage
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class AirshipPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    private var channel: MethodChannel? = null
    private lateinit var host: BridgeHost
    private lateinit var scope: CoroutineScope

    /** Whether an engine is attached to take the runtime's events. */
    val flutterState = MutableStateFlow(JobContext(false))

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        host = BridgeHost(PluginManager(binding.applicationContext))
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        channel = MethodChannel(binding.binaryMessenger, CHANNEL).also { it.setMethodCallHandler(this) }
        flutterState.value = JobContext(true)
        scope.launch {
            suspendCoroutineUninterceptedOrReturn<Any?> { cont ->
                val completion = object : coroutines.Continuation<Any?> {
                    override val context: CoroutineContext
                        get() = cont.context

                    override fun resumeWith(result: Result<Any?>) = cont.resumeWith(result)
                }
                val outcome = PluginFlowCollector(this@AirshipPlugin, null).invoke(this, completion)
                if (outcome === intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else outcome
            }
        }
    }

    /** Sends one runtime event to Dart. */
    fun sendEvent(name: String, body: Any?) {
        channel?.invokeMethod(name, body)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        flutterState.value = JobContext(false)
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
            "getInboxMessages" -> result.success(inboxMessages())
            else -> result.notImplemented()
        }
    }

    /** The active inbox messages the shared state holds now, each as a map. */
    private fun inboxMessages(): List<Map<String, Any?>> =
        (SharedStateHolder.stateWrapper.value as? List<*>).orEmpty().map {
            val message = it as InboxMessage
            mapOf(
                "id" to message.id,
                "isRead" to message.isRead,
                "sentDate" to message.sentDate?.time,
                "expirationDate" to message.expirationDate?.time
            )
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
