/*
 * Hosts the Flutter UI and the native side of the meeting flow. Three method channels are each
 * answered by a ZoomMethodHandler on this activity. installZoomFeature asks Google Play's split
 * install for zoom_feature; the install listeners follow that session, and reportInstallState
 * passes each state to Dart on the zoom channel. saveMeetingAndRestart stores the signature and
 * arguments and restarts the task; the next onCreate reads them back, deletes them and starts
 * MyMeetingActivity.
 */
package uk.elvivel.pathfinder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.flutter.bridge.EmbeddedViewFactory
import app.zoom.InstallFailureListener
import app.zoom.InstallStateListener
import app.zoom.ZoomMethodHandler
import com.airship.flutter.AirshipPlugin
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.quanodex.presentation_displays.PresentationDisplaysPlugin
import com.zenbenia.videoplayer.BunnyVideoPlayerPlugin
import com.ryanheise.just_audio.JustAudioPlugin
import dev.fluttercommunity.plus.wakelock.WakelockPlusPlugin
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

/**
 * The app's Flutter activity: it registers the method channels that app/zoom answers and installs
 * the zoom_feature module on demand, reporting each install state to Dart.
 */
class MainActivity : FlutterActivity() {

    /** The Dart call that waits for the install's outcome; answered at most once. */
    var pendingResult: MethodChannel.Result? = null
    /**
     * Sent by startMeeting as the signature extra. onCreate turns a missing or empty saved value
     * into null.
     */
    var zoomSignature: String? = null
    /**
     * Each value reaches the meeting activity as a string extra.
     */
    var meetingArguments: HashMap<String, Any>? = null
    /**
     * Stays 0 until startInstall succeeds, and is reported as sessionId whenever no session state
     * is given.
     */
    var installSessionId = 0
    /**
     * This and installStateListener are set only when an install actually starts, never on the
     * already-installed path.
     */
    var splitInstallManager: SplitInstallManager? = null
    var installStateListener: InstallStateListener? = null
    var zoomFeatureInstalled = false
    val installRequestCode = 1001
    val audioControl = AudioControl(this)
    /**
     * Set in configureFlutterEngine. While it is null, reportInstallState sends nothing.
     */
    private var installChannel: MethodChannel? = null

    /** Whose audio the mute calls change. */
    class AudioControl(val owner: Activity)

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        val messenger = flutterEngine.dartExecutor.binaryMessenger
        /**
         * Each channel gets its own handler on this activity; only the second argument differs.
         */
        MethodChannel(messenger, DEVICE_CHANNEL).setMethodCallHandler(ZoomMethodHandler(this, 0))
        MethodChannel(messenger, ADVERTISING_CHANNEL).setMethodCallHandler(ZoomMethodHandler(this, 1))
        installChannel = MethodChannel(messenger, ZOOM_CHANNEL).also {
            it.setMethodCallHandler(ZoomMethodHandler(this, 2))
        }
        // The Flutter plugins whose classes the app holds, as a Flutter app registers its plugins.
        flutterEngine.plugins.add(WakelockPlusPlugin())
        flutterEngine.plugins.add(JustAudioPlugin())
        flutterEngine.plugins.add(PresentationDisplaysPlugin())
        flutterEngine.plugins.add(BunnyVideoPlayerPlugin())
        flutterEngine.plugins.add(AirshipPlugin())
        // The embedded content views Dart places, as an app registers a platform view factory.
        flutterEngine.platformViewsController.registry.registerViewFactory(EMBEDDED_VIEW_TYPE, EmbeddedViewFactory(messenger))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A meeting saved before the restart that followed the module's install is joined now.
        val prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val saved = prefs.getString(SAVED_MEETING, null)
        if (saved != null) {
            // Removed before the join, so later starts don't join the same meeting again. apply
            // writes in the background.
            prefs.edit().remove(SAVED_MEETING).apply()
            val json = JSONObject(saved)
            // A null signature was dropped by put when it was saved, so optString gives "" and
            // ifEmpty turns that back into null.
            zoomSignature = json.optString(SIGNATURE).ifEmpty { null }
            // Always a map after a restore; a missing arguments object gives an empty one. Values
            // keep their JSON types until startMeeting turns them into strings.
            meetingArguments = HashMap<String, Any>().also { args ->
                json.optJSONObject(ARGUMENTS)?.let { obj -> obj.keys().forEach { args[it] = obj.get(it) } }
            }
            startMeeting()
        }
    }

    /**
     * Installs zoom_feature, answering pendingResult through the install listeners. When the
     * module is there already, the call is answered at once (and a join starts the meeting).
     */
    fun installZoomFeature(restartOnInstall: Boolean) {
        val manager = SplitInstallManagerFactory.create(this)
        // A present module needs no session, so no listener is registered and no state is
        // reported.
        if (manager.installedModules.contains(ZOOM_FEATURE)) {
            zoomFeatureInstalled = true
            if (restartOnInstall) startMeeting()
            // Answered and then cleared, so the same Dart call is never answered twice. With no
            // pending call, nothing is sent.
            pendingResult?.success("Installed")
            pendingResult = null
            return
        }
        val listener = InstallStateListener(this, manager, restartOnInstall)
        installStateListener = listener
        splitInstallManager = manager
        // Registered before startInstall, so the session's first updates reach the listener.
        manager.registerListener(listener)
        val request = SplitInstallRequest.newBuilder().addModule(ZOOM_FEATURE).build()
        // The session id arrives asynchronously. Reports sent before then carry 0 unless they
        // include a state.
        manager.startInstall(request)
            .addOnSuccessListener { sessionId -> installSessionId = sessionId }
            .addOnFailureListener(InstallFailureListener(manager, listener, this))
    }

    /** Keeps the meeting to join and restarts the app's task, whose new start joins it. */
    fun saveMeetingAndRestart() {
        val json = JSONObject()
        json.put(SIGNATURE, zoomSignature)
        // A null argument map is saved as an empty object.
        json.put(ARGUMENTS, JSONObject(meetingArguments ?: emptyMap<String, Any>()))
        // commit writes synchronously, so the entry is stored before the task restarts and this
        // activity finishes.
        getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(SAVED_MEETING, json.toString()).commit()
        // Clears the task and starts MainActivity as its new root, whose onCreate then finds the
        // saved meeting.
        startActivity(Intent.makeRestartActivityTask(Intent(this, MainActivity::class.java).component))
        finish()
    }

    private fun startMeeting() {
        val intent = Intent(this, MyMeetingActivity::class.java)
        // Every value goes out through toString, so 42 arrives as "42".
        meetingArguments?.forEach { (key, value) -> intent.putExtra(key, value.toString()) }
        zoomSignature?.let { intent.putExtra(SIGNATURE, it) }
        startActivity(intent)
    }

    companion object {
        /**
         * These names must match the names the Dart side uses exactly.
         */
        const val DEVICE_CHANNEL = "uk.elvivel.pathfinder/device"
        const val ADVERTISING_CHANNEL = "uk.elvivel.pathfinder/advertising"
        const val ZOOM_CHANNEL = "uk.elvivel.pathfinder/zoom"
        const val ZOOM_FEATURE = "zoom_feature"
        const val EMBEDDED_VIEW_TYPE = "com.airship.flutter/EmbeddedView"
        /**
         * The preferences file and keys are shared by saveMeetingAndRestart and onCreate.
         */
        private const val PREFS = "zoom_meeting"
        private const val SAVED_MEETING = "saved_meeting"
        private const val SIGNATURE = "signature"
        private const val ARGUMENTS = "arguments"

        /**
         * Tells Dart of the install's state with "onInstallState". The last argument marks the
         * arguments left to their defaults, one bit each (1 state, 2 status, 4 errorCode): the
         * status then comes from the state, and the error code too.
         */
        @JvmStatic
        fun reportInstallState(
            activity: MainActivity,
            state: SplitInstallSessionState?,
            status: String?,
            errorCode: Int?,
            defaults: Int
        ) {
            // Each set bit discards the matching argument. For example, defaults 5 (state and
            // errorCode) with status "cancelled" sends status "cancelled", a null errorCode,
            // installSessionId as sessionId, and null byte counts.
            val given = if (defaults and 1 != 0) null else state
            // A given status wins. Otherwise the state's status is named, and with neither the
            // status is null.
            val statusName = (if (defaults and 2 != 0) null else status) ?: given?.let { statusName(it.status()) }
            val code = (if (defaults and 4 != 0) null else errorCode) ?: given?.errorCode()
            val report = hashMapOf<String, Any?>(
                "status" to statusName,
                "errorCode" to code,
                "sessionId" to (given?.sessionId() ?: activity.installSessionId),
                "bytesDownloaded" to given?.bytesDownloaded(),
                "totalBytesToDownload" to given?.totalBytesToDownload()
            )
            activity.installChannel?.invokeMethod("onInstallState", report)
        }

        /** The same report as [reportInstallState], by the name DispatchLambda's canceling kind calls. */
        @JvmStatic
        fun reportState(
            activity: MainActivity,
            state: SplitInstallSessionState?,
            status: String?,
            errorCode: Int?,
            defaults: Int
        ) = reportInstallState(activity, state, status, errorCode, defaults)

        /**
         * Codes outside this list give "unknown". CANCELED is sent as "cancelled", so Dart must
         * expect that spelling.
         */
        private fun statusName(status: Int): String = when (status) {
            SplitInstallSessionStatus.PENDING -> "pending"
            SplitInstallSessionStatus.DOWNLOADING -> "downloading"
            SplitInstallSessionStatus.DOWNLOADED -> "downloaded"
            SplitInstallSessionStatus.INSTALLING -> "installing"
            SplitInstallSessionStatus.INSTALLED -> "installed"
            SplitInstallSessionStatus.FAILED -> "failed"
            SplitInstallSessionStatus.CANCELING -> "canceling"
            SplitInstallSessionStatus.CANCELED -> "cancelled"
            SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION -> "requires_user_confirmation"
            else -> "unknown"
        }
    }
}
