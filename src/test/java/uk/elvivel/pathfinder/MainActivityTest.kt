/*
 * Tests MainActivity's method channels end to end through DartSide. Each test sends a call on the
 * device, advertising or zoom channel and checks both the Answer and the Android state it leaves:
 * notification channel, settings, telephony, audio volume, or started activities. The zoom tests
 * follow the on-demand feature install through the status maps the app sends on ZOOM_CHANNEL,
 * installSessionId (0 when no session), zoomFeatureInstalled, and a join that waits for an install
 * and a restart. start listens on ZOOM_CHANNEL before each test, so those status calls land in
 * received.
 */
package uk.elvivel.pathfinder

import android.app.NotificationManager
import android.content.Context
import android.media.AudioManager
import android.provider.Settings
import android.telephony.TelephonyManager
import com.google.android.play.core.splitinstall.StandInSplitInstallManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.elvivel.pathfinder.DartSide.Answer
import uk.elvivel.pathfinder.MainActivity.Companion.ADVERTISING_CHANNEL
import uk.elvivel.pathfinder.MainActivity.Companion.DEVICE_CHANNEL
import uk.elvivel.pathfinder.MainActivity.Companion.ZOOM_CHANNEL

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var activity: MainActivity
    private lateinit var dart: DartSide

    @Before
    fun start() {
        // setup takes the activity through create, start and resume, so the engine and its
        // channels exist before any call.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        dart = DartSide(activity)
        dart.listen(ZOOM_CHANNEL)
    }

    @Test
    fun createNotificationChannelMakesTheChannel() {
        val args = hashMapOf("id" to "meetings", "name" to "Meetings", "description" to "Reminders", "sound" to "ring")
        // The answer is true, and the channel is then found by id with the name and description
        // from the arguments.
        assertEquals(Answer.Success(true), dart.call(DEVICE_CHANNEL, "createNotificationChannel", args))
        val channel = activity.getSystemService(NotificationManager::class.java)!!.getNotificationChannel("meetings")
        assertEquals("Meetings", channel.name)
        assertEquals("Reminders", channel.description)
    }

    @Test
    fun developerModeFollowsTheSetting() {
        assertEquals(Answer.Success(false), dart.call(DEVICE_CHANNEL, "isDeveloperModeEnabled"))
        // After the setting is written as 1 the same call answers true, so each call reads the
        // setting anew.
        Settings.Secure.putInt(activity.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1)
        assertEquals(Answer.Success(true), dart.call(DEVICE_CHANNEL, "isDeveloperModeEnabled"))
    }

    @Test
    fun simNameComesFromTheOperator() {
        val telephony = activity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        shadowOf(telephony).setSimOperatorName("Carrier One")
        // The answer carries the SIM operator name just set on the telephony shadow.
        assertEquals(Answer.Success("Carrier One"), dart.call(DEVICE_CHANNEL, "getSimName"))
    }

    @Test
    fun unknownMethodsAreNotImplemented() {
        // Each of the three handlers answers an unknown method with notImplemented, which DartSide
        // sees as a null reply.
        assertEquals(Answer.NotImplemented, dart.call(DEVICE_CHANNEL, "noSuchMethod"))
        assertEquals(Answer.NotImplemented, dart.call(ADVERTISING_CHANNEL, "noSuchMethod"))
        assertEquals(Answer.NotImplemented, dart.call(ZOOM_CHANNEL, "noSuchMethod"))
    }

    @Test
    fun muteThenUnmuteSetsTheMusicVolume() {
        val audio = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Both calls answer success with null. muteAudio sets the music stream to 0, and
        // unmuteAudio sets it to its maximum.
        assertEquals(Answer.Success(null), dart.call(ZOOM_CHANNEL, "muteAudio"))
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertEquals(Answer.Success(null), dart.call(ZOOM_CHANNEL, "unmuteAudio"))
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC))
    }

    @Test
    fun advertisingInfoGivesOneIdPerInstall() {
        // The info is a map with a non-empty advertisingId and isLimitAdTrackingEnabled false.
        // requestTracking answers with an equal map, so the id stays the same between calls.
        val first = dart.call(ADVERTISING_CHANNEL, "getAdvertisingInfo") as Answer.Success
        val info = first.value as Map<*, *>
        assertTrue((info["advertisingId"] as String).isNotEmpty())
        assertEquals(false, info["isLimitAdTrackingEnabled"])
        assertEquals(first, dart.call(ADVERTISING_CHANNEL, "requestTracking"))
    }

    @Test
    fun initZoomIsAnsweredOnceInstalledAndReportsEachState() {
        // initZoom stores the signature and installs the feature, reporting the statuses pending,
        // downloading, downloaded, installing and installed to Dart in that order before answering
        // "Installed".
        assertEquals(Answer.Success("Installed"), dart.call(ZOOM_CHANNEL, "initZoom", hashMapOf("signature" to "sig")))
        assertEquals("sig", activity.zoomSignature)
        assertTrue(activity.zoomFeatureInstalled)
        val states = dart.received.map { (it.third as Map<*, *>)["status"] }
        assertEquals(listOf("pending", "downloading", "downloaded", "installing", "installed"), states)
        // Installed now: a second call is answered at once, with no install.
        dart.received.clear()
        // Once the feature is installed, prefetch answers at once and sends no status.
        assertEquals(Answer.Success("Installed"), dart.call(ZOOM_CHANNEL, "prefetchZoomFeature"))
        assertEquals(emptyList<Any>(), dart.received)
    }

    @Test
    fun cancelWithNoSessionSaysSo() {
        // With no install under way, cancel answers the string NoActiveSession rather than an
        // error.
        assertEquals(Answer.Success("NoActiveSession"), dart.call(ZOOM_CHANNEL, "cancelZoomInstall"))
    }

    @Test
    fun cancelDuringAnInstallEndsIt() {
        var pending: Answer? = null
        // The call is sent raw rather than through dart.call, which would block until the answer,
        // and the answer only comes after the cancel. The 150 ms of looper time lets the install
        // start, so installSessionId is non-zero.
        activity.flutterEngine.dartExecutor.handleMessageFromDart(ZOOM_CHANNEL,
            io.flutter.plugin.common.StandardMethodCodec.INSTANCE.encodeMethodCall(
                io.flutter.plugin.common.MethodCall("prefetchZoomFeature", null))) { pending = Answer.Success(it) }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(150))
        assertTrue(activity.installSessionId != 0)
        assertEquals(Answer.Success(true), dart.call(ZOOM_CHANNEL, "cancelZoomInstall"))
        // settle lets the cancelled session report back. The pending prefetch is then answered,
        // the session id returns to 0, "cancelled" is among the statuses, and the feature is not
        // installed.
        dart.settle()
        assertTrue(pending != null)
        assertEquals(0, activity.installSessionId)
        val statuses = dart.received.map { (it.third as Map<*, *>)["status"] }
        assertTrue(statuses.toString(), statuses.containsAll(listOf("cancelled")))
        assertTrue(!activity.zoomFeatureInstalled)
    }

    @Test
    fun refusedInstallAnswersWithItsErrorCode() {
        // With the next request refused, the answer is an Error coded ZOOM_FEATURE_INSTALL_FAILED
        // with the refusal code -6 as details. Dart gets exactly one status, "failed", and no
        // session id is kept.
        StandInSplitInstallManager.failNextRequest(-6)
        val answer = dart.call(ZOOM_CHANNEL, "initZoom", null) as Answer.Error
        assertEquals("ZOOM_FEATURE_INSTALL_FAILED", answer.code)
        assertEquals(-6, answer.details)
        assertEquals("failed", (dart.received.single().third as Map<*, *>)["status"])
        assertEquals(0, activity.installSessionId)
    }

    @Test
    fun failedSessionAnswersWithItsErrorCode() {
        // Here the session fails after the request was accepted. Its code -10 comes back as the
        // error details, and the activity drops its splitInstallManager to null.
        StandInSplitInstallManager.failNextSession(-10)
        val answer = dart.call(ZOOM_CHANNEL, "prefetchZoomFeature") as Answer.Error
        assertEquals("ZOOM_FEATURE_INSTALL_FAILED", answer.code)
        assertEquals(-10, answer.details)
        assertTrue(activity.splitInstallManager == null)
    }

    @Test
    fun joinMeetingInstallsRestartsAndJoins() {
        // This first call only installs the feature; its answer is ignored.
        dart.call(ZOOM_CHANNEL, "prefetchZoomFeature").let { }
        // Installed: the join starts the meeting screen with the meeting's arguments.
        assertEquals(Answer.Success("Installed"), dart.call(ZOOM_CHANNEL, "joinMeeting", hashMapOf("meetingNumber" to "42")))
        // joinMeeting starts MyMeetingActivity, copying meetingNumber from the call's arguments
        // into the intent's extras.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MyMeetingActivity::class.java.name, started.component!!.className)
        assertEquals("42", started.getStringExtra("meetingNumber"))
    }

    @Test
    fun joinBeforeInstallSavesTheMeetingAndTheRestartJoinsIt() {
        var answered = false
        // Sets up the state of a join that arrived before the install: saved meeting arguments and
        // a pending result that only records whether it was answered.
        activity.meetingArguments = hashMapOf("meetingNumber" to "77")
        activity.pendingResult = object : io.flutter.plugin.common.MethodChannel.Result {
            override fun success(result: Any?) { answered = true }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answered = true }
            override fun notImplemented() { answered = true }
        }
        // With restartOnInstall, a finished install makes the activity finish and start
        // MainActivity again without answering the pending result.
        activity.installZoomFeature(restartOnInstall = true)
        dart.settle()
        assertTrue(activity.isFinishing)
        assertTrue(!answered)
        val restart = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        // The restarted instance, built from that restart intent, joins the saved meeting at once,
        // so the meeting number 77 reaches MyMeetingActivity.
        val restarted = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
        val meeting = shadowOf(restarted).nextStartedActivity
        assertEquals(MyMeetingActivity::class.java.name, meeting.component!!.className)
        assertEquals("77", meeting.getStringExtra("meetingNumber"))
    }
}
