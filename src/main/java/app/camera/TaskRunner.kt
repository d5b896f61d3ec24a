/*
 * Packs a target, up to three arguments and an integer type code into one Runnable, so that many
 * unrelated callbacks can be queued as the same class and run later on whatever executes them. run
 * switches on the code and casts the four values to what that branch expects. Most branches just
 * forward them to a single method. A few do real work inline: posting a chat notification, opening
 * a debugger overlay, rescheduling work, or initialising a renderer and reporting the outcome. The
 * secondary constructors fix the code at 20 or 22 for the two surface processor classes.
 */
package app.camera

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.os.Build
import android.os.Handler
import android.text.SpannableStringBuilder

import androidx.concurrent.futures.j_2
import androidx.lifecycle.viewModelScope
import androidx.work.impl.WorkDatabase

import app.init.InitHelper
import cameracore.DynamicRange
import cameracore.ImageCaptureUseCase
import cameracore.ImageSavedCallback
import cameracore.OutputFileOptions
import capture.CaptureCallbackRelay
import channelresult.MethodResultWrapper
import chatstate.ChatLaunchState
import compat.IntentStackBuilder
import compat.NotificationBuilder
import app.triggers.ConversationUtsEventsHandler
import coroutines.CoroutineLauncher
import coroutines.DispatcherRegistry
import debugmodes.DebugMode
import debugtools.DebuggerManager
import debugtools.DebuggerState
import debugtools.DeeplinkJob
import debugtools.EventCollectJob
import debugtools.StateCollectJob
import dispatchers.MainDispatcherHolder
import dualprocessor.DualSurfaceProcessor
import formatting.MessageFormatter
import jobs.CompletionHandle
import jobs.CompletionJob
import livechat.ListenerCallback
import livechat.NotificationHelper
import messaging.BackgroundMessageCallback
import messaging.BackgroundMessageHandler
import permission.PermissionCompat
import processor.SurfaceProcessor
import scheduling.WorkScheduler
import scheduling.WorkSchedulers
import theme.ThemedContextWrapper
import updates.UpdateInfo
import updates.UpdateListener
import updates.UpdateSource
import util.AppInfo
import util.ResourceUtil
import util.TextUtil
import viewholders.FileMessageViewHolder
import workconfig.WorkConfiguration
import workids.WorkGenerationalId

import com.seldevel.debugger.DebuggerViewModel
import com.appsflyer.internal.AFd1zSDK
import com.appsflyer.internal.AFj1rSDK
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapperV2V4
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapperV5V7
import com.facebook.appevents.iap.InAppPurchaseUtils
import com.facebook.appevents.suggestedevents.ViewOnClickListener
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.firestore.core.FirestoreClient
import com.google.firebase.firestore.core.Query
import com.urbanairship.webkit.AirshipWebView
import com.zoho.livechat.android.listeners.SalesIQListener
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.notifications.sdk.entities.SalesIQNotificationPayload
import com.zoho.livechat.android.modules.notifications.ui.activities.NotificationReceiverActivity
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ZohoSalesIQ
import com.zohosalesiq.plugin.MobilistenPlugin

import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.firebase.analytics.FlutterFirebaseAnalyticsPlugin
import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin
import io.flutter.plugins.firebase.core.GeneratedAndroidFirebaseCore
import io.flutter.plugins.firebase.crashlytics.FlutterFirebaseCrashlyticsPlugin
import io.flutter.plugins.firebase.firestore.FlutterFirebaseFirestorePlugin
import io.flutter.plugins.firebase.firestore.GeneratedAndroidFirebaseFirestore

import java.io.File
import java.util.Collections
import java.util.Random
import java.util.concurrent.Executor

import kotlin.jvm.internal.Ref

import org.json.JSONObject

/**
 * Runs one of several deferred actions, chosen by [type], on [target] and the given arguments.
 */
class TaskRunner(val target: Any?, val arg1: Any?, val arg2: Any?, val arg3: Any?, val type: Int) :
    Runnable {

    /**
     * Fixes type 20 for a SurfaceProcessor; arg2 receives Collections.EMPTY_MAP, which case 20
     * never reads, and surfaceRef lands in arg3, where run expects the j_2.
     */
    constructor(target: SurfaceProcessor, dynamicRange: DynamicRange, surfaceRef: j_2) : this(
        target,
        dynamicRange,
        Collections.EMPTY_MAP,
        surfaceRef,
        20
    )

    /**
     * Same layout as the SurfaceProcessor constructor but with type 22, which run handles the same
     * way except that glRenderer comes from a DualSurfaceProcessor.
     */
    constructor(target: DualSurfaceProcessor, dynamicRange: DynamicRange, surfaceRef: j_2) : this(
        target,
        dynamicRange,
        Collections.EMPTY_MAP,
        surfaceRef,
        22
    )

    /**
     * Every branch casts its values before use, so a type code paired with the wrong objects fails
     * at that cast when run is called, not when the runner is built; a null where a non-null type
     * is expected fails the same way.
     */
    override fun run() {
        // Codes 0 to 28 each select one branch; any other value, negative ones included, falls to
        // else and goes to FlutterFirebaseFirestorePlugin.N.
        when (type) {
            // Cases 0 and 1 pass a camera2 capture outcome to relay.callback with session and
            // request unchanged: 0 carries a TotalCaptureResult to onCaptureCompleted, 1 a
            // CaptureFailure to onCaptureFailed.
            0 -> {
                val relay = target as CaptureCallbackRelay
                val cameraCaptureSession = arg1 as CameraCaptureSession
                val captureRequest = arg2 as CaptureRequest
                val totalCaptureResult = arg3 as TotalCaptureResult
                relay.callback.onCaptureCompleted(cameraCaptureSession, captureRequest, totalCaptureResult)
            }

            1 -> {
                val relay = target as CaptureCallbackRelay
                val cameraCaptureSession2 = arg1 as CameraCaptureSession
                val captureRequest2 = arg2 as CaptureRequest
                val captureFailure = arg3 as CaptureFailure
                relay.callback.onCaptureFailed(cameraCaptureSession2, captureRequest2, captureFailure)
            }

            // arg1, the message, goes to invokeMethod uncast; arg3 is cast to CompletionHandle
            // before the channel check, so it must be one even on the channel path.
            2 -> {
                val handler = target as BackgroundMessageHandler
                val callback = arg2 as BackgroundMessageCallback
                val result = arg3 as CompletionHandle
                val methodChannel = handler.channel
                // With a channel, the message and callback are sent under onBackgroundMessage;
                // without one nothing is delivered, and the handle must also be a CompletionJob so
                // it can get complete(Unit) and then finish(null) instead.
                if (methodChannel != null) {
                    methodChannel.invokeMethod("onBackgroundMessage", arg1, callback)
                } else {
                    val job = result as CompletionJob
                    job.complete(Unit)
                    job.finish(null)
                }
            }

            3 -> {
                ViewOnClickListener.a(
                    target as JSONObject,
                    arg1 as String,
                    arg2 as ViewOnClickListener,
                    arg3 as String
                )
            }

            4 -> {
                @Suppress("UNCHECKED_CAST")
                val list = target as List<WorkScheduler>

                val tag = arg1 as WorkGenerationalId
                val holder = arg2 as WorkConfiguration
                val workDatabase = arg3 as WorkDatabase

                // Every scheduler is told to cancel tag.workSpecId before WorkSchedulers.schedule
                // runs, so scheduling happens only after all cancels were issued; with an empty
                // list the loop does nothing and schedule still runs.
                for (scheduler in list) {
                    scheduler.cancel(tag.workSpecId)
                }
                WorkSchedulers.schedule(holder, workDatabase, list)
            }

            5 -> {
                val imageCapture = target as ImageCaptureUseCase
                val outputOptions = arg1 as OutputFileOptions
                val executor = arg2 as Executor
                val callback = arg3 as ImageSavedCallback
                // The executor and callback reach takePicture unchanged; which thread the callback
                // uses is left to takePicture.
                imageCapture.takePicture(outputOptions, executor, callback)
            }

            // Cases 6, 8 and 18 call error with arg1 as code and arg2 as message, while arg3 goes
            // through uncast as details and may be null or any object; they differ only in where
            // the receiver comes from: wrapper.result here, target itself in 8, field a of target
            // in 18.
            6 -> {
                val wrapper = target as MethodResultWrapper
                val tag = arg1 as String
                val message = arg2 as String
                wrapper.result.error(tag, message, arg3)
            }

            // Builds and posts a chat notification with title str, body str2 and chat
            // lanlaNixChat; what a tap opens depends on ChatLaunchState.canOpenChat.
            7 -> {
                val conversationUtsEventsHandler = target as ConversationUtsEventsHandler
                val lanlaNixChat = arg1 as SalesIQChat
                val str = arg2 as String
                val str2 = arg3 as String
                val application = MobilistenInitProvider.p
                val context = InitHelper.getApplication()
                // rand supplies the request code for the pending intent, so each run uses a new
                // random code rather than a fixed one.
                val rand: Random = NotificationHelper.random
                // notificationManager is replaced on every run, before notify uses it below.
                NotificationHelper.notificationManager = NotificationHelper.createNotificationManager()
                try {
                    val pendingIntent: PendingIntent?
                    if (ChatLaunchState.canOpenChat()) {
                        val intent = Intent(context, ChatActivity::class.java)
                        intent.putExtra("chid", lanlaNixChat.getChid())
                        intent.putExtra("mode", "SINGLETASK")
                        intent.setFlags(335544320)
                        val launchIntent = context.packageManager.getLaunchIntentForPackage(
                            AppInfo.getPackageName()
                        )
                        // The chat intent is added after the app's launch intent, which is looked
                        // up from the package manager by AppInfo's package name, so the chat
                        // intent is the last entry of the stack.
                        val stackBuilder = IntentStackBuilder(context)
                        stackBuilder.addParentStack(ComponentName(stackBuilder.sourceContext, SalesIQActivity::class.java))
                        stackBuilder.addNextIntent(launchIntent)
                        stackBuilder.addNextIntent(intent)
                        pendingIntent = if (Build.VERSION.SDK_INT >= 31) {
                            stackBuilder.getPendingIntent(rand.nextInt(), 201326592)
                        } else {
                            stackBuilder.getPendingIntent(rand.nextInt(), 134217728)
                        }
                    } else {
                        val intent2 = Intent(context, NotificationReceiverActivity::class.java)
                        intent2.addFlags(335544320)
                        // The payload takes TextUtil.formatMessage of str2 first,
                        // LiveChatUtil.getAnnonID() second, then the conversation id, attender
                        // name and attender id of lanlaNixChat, with str in the eighth position
                        // and null elsewhere.
                        intent2.putExtra(
                            "payload", SalesIQNotificationPayload.Chat(
                                TextUtil.formatMessage(str2), LiveChatUtil.getAnnonID(), lanlaNixChat.getConvID(), lanlaNixChat.getAttenderName(), null,
                                null, lanlaNixChat.getAttenderid(), str, null
                            )
                        )
                        pendingIntent = NotificationHelper.createPendingIntent(context, intent2)
                    }
                    // The displayed body is str2 with HTML unescaped and then formatted, whereas
                    // the payload above used TextUtil.formatMessage on the raw str2.
                    val messageText: SpannableStringBuilder =
                        MessageFormatter.getInstance().format(LiveChatUtil.unescapeHtml(str2), null, true)
                    val builder = NotificationBuilder(context, NotificationHelper.getChannelId())
                    val notification: Notification = builder.notification
                    builder.contentTitle = NotificationBuilder.limitLength(str)
                    builder.contentText = NotificationBuilder.limitLength(messageText)
                    builder.setFlag(16, true)
                    builder.contentIntent = pendingIntent
                    notification.vibrate = LongArray(0)
                    builder.priority = 1
                    val themedContext = ThemedContextWrapper(context, ZohoSalesIQ.getStyleForCurrentThemeMode())
                    // The theme colour is applied only when the attribute resolves to non-zero;
                    // otherwise builder.color is left untouched.
                    val color = ResourceUtil.getAttrColor(2130970508, themedContext)
                    if (color != 0) {
                        builder.color = color
                    }
                    // A non-zero icon from LiveChatUtil takes precedence; only when it returns 0
                    // is the icon resolved from the themed context's attribute.
                    if (LiveChatUtil.getNotificationIcon() != 0) {
                        notification.icon = LiveChatUtil.getNotificationIcon()
                    } else {
                        notification.icon = ResourceUtil.getAttrResourceId(
                            2130970507,
                            themedContext
                        )
                    }
                    val builtNotification = builder.build()
                    // The notification is built either way but posted only when
                    // checkSelfPermission returns 0, always with tag null and the constant id
                    // 1478, so each run posts under the same tag and id.
                    if (PermissionCompat.checkSelfPermission(
                            context,
                            "android.permission.POST_NOTIFICATIONS"
                        ) == 0
                    ) {
                        NotificationHelper.notificationManager.notify(null, 1478, builtNotification)
                    }
                } catch (e: Exception) {
                    LiveChatUtil.log(e)
                }
            }

            8 -> {
                val result = target as MethodChannel.Result

                val tag2 = arg1 as String
                val message2 = arg2 as String
                result.error(tag2, message2, arg3)
            }

            // Cases 9 and 12 to 17 add no logic: each casts the four values and passes them,
            // target first, to a method of the target's own class.
            9 -> {
                AirshipWebView.d(target as AirshipWebView, arg1 as String, arg2 as String, arg3 as String)
            }

            // Cases 10 and 11 make the same onUpdate call and differ only in the cast of arg3: 10
            // requires an ArrayList, while 11 accepts any Collection.
            10 -> {
                val source = target as UpdateSource
                val listener = arg1 as UpdateListener
                val info = arg2 as UpdateInfo
                val arrayList = arg3 as ArrayList<*>
                listener.onUpdate(source, info, arrayList)
            }

            11 -> {
                val source = target as UpdateSource
                val listener = arg1 as UpdateListener
                val info = arg2 as UpdateInfo
                val collection = arg3 as Collection<*>
                listener.onUpdate(source, info, collection)
            }

            12 -> {
                AFj1rSDK.f(
                    target as AFj1rSDK,
                    arg1 as Context,
                    arg2 as Runnable,
                    arg3 as AFd1zSDK
                )
            }

            13 -> {
                InAppPurchaseBillingClientWrapperV2V4.c(
                    target as InAppPurchaseBillingClientWrapperV2V4,
                    arg1 as Runnable,
                    arg2 as InAppPurchaseUtils.IAPProductType,

                    arg3 as MutableList<*>
                )
            }

            14 -> {
                InAppPurchaseBillingClientWrapperV5V7.b(
                    target as InAppPurchaseBillingClientWrapperV5V7,
                    arg1 as Runnable,
                    arg2 as InAppPurchaseUtils.IAPProductType,

                    arg3 as MutableList<*>
                )
            }

            15 -> {
                MediaSourceEventListener.EventDispatcher.d(
                    target as MediaSourceEventListener.EventDispatcher,
                    arg1 as MediaSourceEventListener,

                    arg2 as MediaSource.MediaPeriodId,

                    arg3 as MediaLoadData
                )
            }

            16 -> {
                UserMetadata.c(target as UserMetadata, arg1 as String, arg2 as MutableMap<*, *>, arg3 as List<*>)
            }

            17 -> {
                FirestoreClient.i(
                    target as FirestoreClient,
                    arg1 as Query,
                    arg2 as MutableList<*>,
                    arg3 as TaskCompletionSource<*>
                )
            }

            18 -> {
                val wrapper = target as com.mr.flutter.plugin.filepicker.h
                wrapper.a.error(arg1 as String, arg2 as String, arg3)
            }

            // Here target is cast to MethodChannel.Result and handed, with a BooleanArray and two
            // strings, to MobilistenPlugin.m rather than to a method of its own class.
            19 -> {
                MobilistenPlugin.m(
                    target as MethodChannel.Result,
                    arg1 as BooleanArray,
                    arg2 as String,
                    arg3 as String
                )
            }

            // Cases 20 and 22 init glRenderer with arg1's dynamic range; on success b is called on
            // the j_2 with null, and a RuntimeException from init goes to d on the j_2 instead of
            // propagating out of run.
            20 -> {
                val videoValidatedEncoderProfilesProxy =
                    (target as SurfaceProcessor).glRenderer
                val dynamicRange = arg1 as DynamicRange
                val completer = arg3 as j_2
                try {
                    videoValidatedEncoderProfilesProxy.init(dynamicRange)
                    completer.b(null)
                } catch (e: RuntimeException) {
                    completer.d(e)
                }
            }

            // The file is read from fileRef as a nullable File; if it is non-null, exists and the
            // local size is above zero, an n_2 is posted with code 21 and fileRef, otherwise one
            // is posted with code 22 and the size ref.
            21 -> {
                val fileRef = target as Ref.ObjectRef<*>
                val localFileSizeRef = arg1 as Ref.LongRef
                val messageViewHolder = arg2 as FileMessageViewHolder
                val message = arg3 as Message
                val file = fileRef.element as File?
                if (file != null && file.exists() && localFileSizeRef.element > 0L) {
                    messageViewHolder.itemView.post(
                        com.appsflyer.internal.n_2(messageViewHolder, message, fileRef, 21)
                    )
                } else {
                    messageViewHolder.itemView.post(
                        com.appsflyer.internal.n_2(messageViewHolder, localFileSizeRef, message, 22)
                    )
                }
            }

            22 -> {
                val videoValidatedEncoderProfilesProxy2 =
                    (target as DualSurfaceProcessor).glRenderer
                val dynamicRange2 = arg1 as DynamicRange
                val completer2 = arg3 as j_2
                try {
                    videoValidatedEncoderProfilesProxy2.init(dynamicRange2)
                    completer2.b(null)
                } catch (e: RuntimeException) {
                    completer2.d(e)
                }
            }

            23 -> {
                // Opens the debugger for activity in the given mode, reusing the stored view model
                // when its mode matches.
                val composeOverlay = target as DebuggerManager
                val activity = arg1 as Activity
                val mode = arg2 as DebugMode
                val str3 = arg3 as String?
                composeOverlay.currentActivity = activity
                val coroutineScope = composeOverlay.coroutineScope
                // Children of coroutineScope are cancelled first, so collectors launched by an
                // earlier run stop before new ones start in the same scope.
                CoroutineLauncher.cancelChildren(coroutineScope.coroutineContext)
                var viewmodel = composeOverlay.viewModel
                // A debugger opened in another mode is removed and replaced
                if (viewmodel != null && (viewmodel.k1.value as DebuggerState).mode != mode) {
                    composeOverlay.removeDebugger()
                    viewmodel = null
                }
                if (viewmodel == null) {
                    // A new DebuggerViewModel on debuggerScope is made only when none exists or
                    // the old one was just removed; either way the instance is stored back on
                    // composeOverlay.
                    viewmodel = DebuggerViewModel(composeOverlay.debuggerScope, mode)
                }
                composeOverlay.viewModel = viewmodel
                // l1 takes str3 even when it is null or empty; the deeplink job starts only for a
                // non-empty str3, and in viewModelScope rather than coroutineScope.
                viewmodel.l1.setValue(str3)
                if (str3 != null && str3.length != 0) {
                    CoroutineLauncher.launch(viewmodel.viewModelScope, null, null, DeeplinkJob(viewmodel, str3, mode, null), 3)
                }
                CoroutineLauncher.launch(coroutineScope, null, null, StateCollectJob(viewmodel, composeOverlay, null), 3)
                composeOverlay.addDebugger(viewmodel)
                // Any earlier event collector held in job is cancelled before a new one is
                // launched on MainDispatcherHolder.mainDispatcher and stored, so job refers only
                // to the latest.
                val job2 = composeOverlay.job
                if (job2 != null) {
                    job2.cancel(null)
                }
                val dispatcherProvider = DispatcherRegistry.defaultDispatcher
                composeOverlay.job = CoroutineLauncher.launch(
                    coroutineScope,
                    MainDispatcherHolder.mainDispatcher,
                    null,
                    EventCollectJob(composeOverlay, null),
                    2
                )
                (composeOverlay.config.context.applicationContext as Application).registerActivityLifecycleCallbacks(composeOverlay)
            }

            24 -> {
                // Here target is a String, not a receiver; all four values go to LiveChatUtil.g in
                // order.
                val str4 = target as String
                val lanlaNixListener = arg1 as SalesIQListener
                val str5 = arg2 as String


                LiveChatUtil.g(str4, lanlaNixListener, str5, arg3 as ListenerCallback)
            }

            // Cases 25 to 27 cast and forward to a method of the plugin class given as target,
            // each with a TaskCompletionSource in arg3.
            25 -> {
                FlutterFirebaseAnalyticsPlugin.p(
                    target as FlutterFirebaseAnalyticsPlugin,
                    arg1 as String,
                    arg2 as String,
                    arg3 as TaskCompletionSource<*>
                )
            }

            26 -> {
                FlutterFirebaseCorePlugin.k(
                    target as FlutterFirebaseCorePlugin,
                    arg1 as GeneratedAndroidFirebaseCore.CoreFirebaseOptions,

                    arg2 as String,

                    arg3 as TaskCompletionSource<*>
                )
            }

            27 -> {
                FlutterFirebaseCrashlyticsPlugin.i(
                    target as FlutterFirebaseCrashlyticsPlugin,
                    arg1 as MutableMap<*, *>,

                    arg2 as Handler,

                    arg3 as TaskCompletionSource<*>
                )
            }

            // Case 28 and else both take a FirestorePigeonFirebaseApp as target, but 28 expects
            // the Result in arg3, while else expects it in arg2 with InternalGetOptions in arg3.
            28 ->
                FlutterFirebaseFirestorePlugin.y(
                    target as GeneratedAndroidFirebaseFirestore.FirestorePigeonFirebaseApp,
                    arg1 as List<*>,

                    arg2 as MutableMap<*, *>,

                    arg3 as GeneratedAndroidFirebaseFirestore.Result<*>
                )


            else -> FlutterFirebaseFirestorePlugin.N(
                target as GeneratedAndroidFirebaseFirestore.FirestorePigeonFirebaseApp,
                arg1 as String,
                arg2 as GeneratedAndroidFirebaseFirestore.Result<*>,
                arg3 as GeneratedAndroidFirebaseFirestore.InternalGetOptions
            )
        }
    }
}
