/*
 * Packs a deferred action into a Runnable as an integer selector plus two untyped slots, so one
 * class can be handed to executors and handlers for many unrelated jobs. The first constructor
 * stores all three values as given. The second fixes the selector for the storage task and stores
 * its two arguments in swapped slots. When run is called, the selector picks one branch, which
 * casts target and argument to the types that branch expects and either forwards them to a static
 * helper or works on them directly. A selector paired with objects of the wrong types fails with
 * ClassCastException only when run executes, not at construction.
 */
package com.google.firebase.firestore.core

import android.content.Intent
import android.graphics.SurfaceTexture
import android.graphics.drawable.InsetDrawable
import android.view.Surface
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import callbacks.SurfaceReleaser
import camera.OutputEvent
import camera.SurfaceRequest
import chatui.ConversationsFragment
import chatui.ToolbarFragment
import chatutil.ChoiceClickListener
import chatutil.ToastHelper
import com.seldevel.debugger.DebuggerViewModel
import com.google.android.exoplayer2.analytics.CompoundAudienceSelector
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.firestore.auth.User
import com.mr.flutter.plugin.filepicker.MainThreadResult
import com.zoho.livechat.android.models.SalesIQArticleCategory
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zohosalesiq.plugin.MobilistenPlugin
import compat.ActionBarHost
import consumer.ResultConsumer
import debugger.DebuggerScreen
import dualeffect.ComposeOverlay
import dualeffect.TextureReleaser
import effect.DataListenerSurface
import effect.HandlerWrapper
import effect.OutputListener
import effect.PendingSendMessage
import function.EventConsumer
import glutil.GlChecks
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.firebase.auth.FlutterFirebaseAuthPlugin
import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin
import io.flutter.plugins.firebase.crashlytics.FlutterFirebaseCrashlyticsPlugin
import io.flutter.plugins.firebase.firestore.FlutterFirebaseFirestorePlugin
import io.flutter.plugins.firebase.firestore.GeneratedAndroidFirebaseFirestore
import io.flutter.plugins.firebase.firestore.streamhandler.QuerySnapshotsStreamHandler
import io.flutter.plugins.firebase.storage.FlutterFirebaseStoragePlugin
import io.flutter.plugins.webviewflutter.JavaScriptChannel
import io.sentry.Breadcrumb
import io.sentry.ILogger
import io.sentry.SpanContext
import io.sentry.android.core.anr.AnrProfileManager
import io.sentry.android.core.anr.AnrProfilingIntegration
import io.sentry.android.core.internal.util.SentryFrameMetricsCollector
import io.sentry.android.ndk.NdkScopeObserver
import java.io.InputStream
import java.io.OutputStream
import java.util.Hashtable
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import netstate.NetworkState
import org.apache.tika.embedder.ExternalEmbedder
import playback.ChatDataRegistry
import track.RegistryEntry

/** Runs one of several deferred actions, chosen by [kind], on [target] and [argument]. */
class DispatchRunnable : Runnable {
    /**
     * Selects the branch taken by run. Values 0 through 28 each have their own case, and every
     * other value, negative ones included, falls through to the breadcrumb sync.
     */
    @JvmField
    val kind: Int
    /**
     * Untyped slots whose meaning depends on kind; they are set once at construction and only read
     * by run, so the same instance repeats the same action each time it runs.
     */
    @JvmField
    val target: Any?
    @JvmField
    val argument: Any?

    constructor(kind: Int, target: Any?, argument: Any?) {
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    /**
     * Fixed to kind 24: the plugin goes in target and the task source in argument, and run passes
     * them to runTask in the order source, then plugin.
     */
    constructor(source: TaskCompletionSource<*>?, plugin: FlutterFirebaseStoragePlugin?) {
        this.kind = 24
        this.target = plugin
        this.argument = source
    }

    override fun run() {
        when (kind) {
            // Kinds 0 to 2 forward to FirestoreClient helpers; kind 2 passes the list first and
            // the client second.
            0 -> FirestoreClient.finishTask(target as FirestoreClient?, argument as TaskCompletionSource<*>?)
            1 -> FirestoreClient.onUserChanged(target as FirestoreClient?, argument as User?)
            2 -> {
                val client = target as FirestoreClient?
                FirestoreClient.collectPending(argument as List<*>?, client)
            }
            3 -> (target as MainThreadResult).result.success(argument)
            4 -> MobilistenPlugin.replyWithFlag(target as MethodChannel.Result?, argument as BooleanArray?)
            5 -> {
                val processor = target as PendingSendMessage
                processor.outputListeners.add(argument as OutputListener?)
            }
            6 -> {
                val processor = target as PendingSendMessage
                val output = argument as HandlerWrapper
                // The output is asked for its surface on the processor's executor, with a releaser
                // bound to this processor and output. The surface is then registered with the GL
                // processor and recorded in outputSurfaces, keyed by the output.
                val surface = output.getSurface(processor.executor, SurfaceReleaser(3, processor, output))
                processor.glProcessor.registerSurface(surface)
                processor.outputSurfaces.put(output, surface)
            }
            7 -> {
                val processor = target as PendingSendMessage
                val request = argument as SurfaceRequest
                // The input count is raised before the GL checks, and those checks run before a
                // SurfaceTexture is created on the processor's texture id.
                processor.inputSurfaceCount++
                val glProcessor = processor.glProcessor
                GlChecks.checkFlag(true, glProcessor.initialized as AtomicBoolean?)
                GlChecks.checkGlThread(glProcessor.glThread as Thread?)
                val textureId = glProcessor.textureId
                val surfaceTexture = SurfaceTexture(textureId)
                val resolution = request.resolution
                // The buffer size comes from the request's resolution, for example 1920 by 1080,
                // so frames written to the surface match the requested size.
                surfaceTexture.setDefaultBufferSize(resolution.width, resolution.height)
                val surface = Surface(surfaceTexture)
                val executor = processor.executor
                // Info updates and the surface callback both run on the processor's executor,
                // while frame-available callbacks go to the processor through glHandler.
                request.setInfoListener(executor, CompoundAudienceSelector(11, processor, request))
                request.provideSurface(surface, executor, DataListenerSurface(processor, request, surfaceTexture, surface, 0))
                surfaceTexture.setOnFrameAvailableListener(processor, processor.glHandler)
            }
            // The consumer is read from the AtomicReference when run executes, so whichever
            // consumer is stored at that moment receives the OutputEvent wrapping the output.
            8 -> {
                val output = target as HandlerWrapper?
                ((argument as AtomicReference<*>).get() as EventConsumer).accept(OutputEvent(output))
            }
            9 -> (target as ResultConsumer).accept(argument)
            10 -> (target as ChatDataRegistry).register(argument as RegistryEntry?)
            11 -> {
                val overlay = target as ComposeOverlay
                val request = argument as SurfaceRequest
                overlay.inputSurfaceCount++
                val glProcessor = overlay.glProcessor
                val isPrimary = request.isPrimary
                val resolution = request.resolution
                GlChecks.checkFlag(true, glProcessor.initialized as AtomicBoolean?)
                GlChecks.checkGlThread(glProcessor.glThread as Thread?)
                // Primary requests bind to the primary texture id and all other requests to the
                // secondary one.
                val textureId = if (isPrimary) glProcessor.primaryTextureId else glProcessor.secondaryTextureId
                val surfaceTexture = SurfaceTexture(textureId)
                surfaceTexture.setDefaultBufferSize(resolution.width, resolution.height)
                val surface = Surface(surfaceTexture)
                request.provideSurface(surface, overlay.executor, TextureReleaser(overlay, surfaceTexture, surface))
                // Only the secondary texture gets a frame-available listener on glHandler; the
                // primary texture is stored without one, so its frames alone do not call the
                // overlay.
                if (isPrimary) {
                    overlay.primaryTexture = surfaceTexture
                } else {
                    overlay.secondaryTexture = surfaceTexture
                    surfaceTexture.setOnFrameAvailableListener(overlay, overlay.glHandler)
                }
            }
            12 -> {
                val overlay = target as ComposeOverlay
                val output = argument as HandlerWrapper
                // Same registration as kind 6, except that the releaser is bound to the overlay
                // instead of the processor.
                val surface = output.getSurface(overlay.executor, SurfaceReleaser(4, overlay, output))
                overlay.glProcessor.registerSurface(surface)
                overlay.outputSurfaces.put(output, surface)
            }
            13 -> ExternalEmbedder.copyStream(target as InputStream?, argument as OutputStream?)
            14 -> {
                val fragment: Fragment = target as ToolbarFragment
                val insetDrawable = argument as InsetDrawable
                val activity: FragmentActivity? = fragment.activity
                val host: ActionBarHost?
                if (activity is ActionBarHost) {
                    host = activity
                } else {
                    host = null
                }
                if (host != null) {
                    val supportActionBar = host.supportActionBar
                    if (supportActionBar != null) {
                        supportActionBar.setHomeIndicator(insetDrawable)
                    }
                }
            }
            15 -> {
                val fragment: Fragment = target as ConversationsFragment
                val chat = argument as SalesIQChat
                // The toast appears only when the chat may not open offline and the network is
                // also down. If either check passes, ChatActivity starts with the chat id,
                // conversation id and unread count as extras.
                if (!LiveChatUtil.canAllowOpenChatActivityInOfflineState(chat) && !NetworkState.isNetworkAvailable()) {
                    ToastHelper.showToast(2131952500)
                } else {
                    val intent = Intent(fragment.activity, ChatActivity::class.java)
                    intent.putExtra("chid", chat.chid)
                    intent.putExtra("convID", chat.convID)
                    intent.putExtra("unreadCount", chat.unreadCount)
                    fragment.startActivity(intent)
                }
            }
            16 -> {
                val screen = target as DebuggerScreen
                val viewModel = argument as DebuggerViewModel
                screen.bind(viewModel)
            }
            17 -> {
                val listener = target as ChoiceClickListener
                val categoryResultActual = argument as ArrayList<*>
                val categories = ArrayList<SalesIQArticleCategory>()
                // Only Hashtable elements become categories and other elements are skipped. An
                // empty or fully skipped list still reports success, with an empty list.
                for (next in categoryResultActual) {
                    if (next is Hashtable<*, *>) {
                        categories.add(SalesIQArticleCategory(next))
                    }
                }
                listener.resultListener.onSuccess(categories)
            }
            18 -> FlutterFirebaseAuthPlugin.runTask(target as FlutterFirebaseAuthPlugin?, argument as TaskCompletionSource<*>?)
            19 -> {
                val name = target as String?
                FlutterFirebaseCorePlugin.runTask(argument as TaskCompletionSource<*>?, name)
            }
            20 -> FlutterFirebaseCrashlyticsPlugin.handleValue(target as FlutterFirebaseCrashlyticsPlugin?, argument as String?)
            21 -> FlutterFirebaseFirestorePlugin.runTask(target as FlutterFirebaseFirestorePlugin?, argument as TaskCompletionSource<*>?)
            22 -> FlutterFirebaseFirestorePlugin.replyVoid(target as Boolean?, argument as GeneratedAndroidFirebaseFirestore.VoidResult?)
            23 -> QuerySnapshotsStreamHandler.sendEvent(target as EventChannel.EventSink?, argument)
            // Argument and target are passed in the reverse order of the neighbouring plugin
            // cases, matching the slots set by the second constructor.
            24 -> FlutterFirebaseStoragePlugin.runTask(argument as TaskCompletionSource<*>?, target as FlutterFirebaseStoragePlugin?)
            25 -> JavaScriptChannel.sendMessage(target as JavaScriptChannel?, argument as String?)
            26 -> AnrProfilingIntegration.startWithManager(target as AnrProfilingIntegration?, argument as AnrProfileManager?)
            27 -> SentryFrameMetricsCollector.initWithLogger(target as SentryFrameMetricsCollector?, argument as ILogger?)
            // Kind 28 syncs a span context; any kind not matched above syncs a breadcrumb instead.
            28 -> NdkScopeObserver.syncTrace(target as NdkScopeObserver?, argument as SpanContext?)
            else -> NdkScopeObserver.syncBreadcrumb(target as NdkScopeObserver?, argument as Breadcrumb?)
        }
    }
}
