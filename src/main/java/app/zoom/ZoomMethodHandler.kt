/*
 * Answers Flutter method-channel calls natively, with the set of calls picked by kind. Kind 0
 * gives device utilities: a notification channel, a developer-mode check and the SIM operator
 * name. Kind 1 hands advertising-info requests to a background thread, and any other kind drives
 * the zoom feature install, audio volume, install cancellation and meeting join. Install calls do
 * not answer their result directly; they store it in activity.pendingResult, and
 * InstallStateListener or InstallFailureListener answers it later. Cancellation reads the session
 * id and manager that the activity keeps for the running install.
 */
package app.zoom

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.net.Uri
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import uk.elvivel.pathfinder.MainActivity

class ZoomMethodHandler(
    val activity: MainActivity,
    val kind: Int
) : MethodChannel.MethodCallHandler {

    /**
     * The outer when picks the call set by kind, which is fixed at construction, and the inner
     * when picks the method by name.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (kind) {
            0 -> when {
                call.method == "createNotificationChannel" -> {
                    // Arguments are expected as a string map with the keys id, name, description
                    // and sound.
                    val args = call.arguments as HashMap<String, String>
                    val CHANNEL_ID = args["id"]
                    val CHANNEL_NAME = args["name"]
                    val CHANNEL_DESCRIPTION = args["description"]
                    val CHANNEL_SOUND = args["sound"]

                    // The channel is created with the highest importance level, and the next lines
                    // give it public lock-screen visibility.
                    val notificationChannel =
                        NotificationChannel(
                            CHANNEL_ID,
                            CHANNEL_NAME,
                            NotificationManager.IMPORTANCE_MAX
                        )
                    notificationChannel.description = CHANNEL_DESCRIPTION
                    notificationChannel.lockscreenVisibility =
                        Notification.VISIBILITY_PUBLIC

                    val notificationSound = Uri.parse(
                        "android.resource://" + activity.applicationContext
                            .packageName + "/raw/" + CHANNEL_SOUND
                    )
                    val audioAttributes =
                        AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                            .build()
                    notificationChannel.setSound(
                        notificationSound,
                        audioAttributes
                    )
                    notificationChannel.enableLights(true)
                    notificationChannel.enableVibration(true)
                    val notificationManager =
                        activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    // Android treats an existing channel id as an update and keeps that channel's
                    // earlier sound and importance settings.
                    notificationManager.createNotificationChannel(notificationChannel)
                    result.success(true)
                }

                call.method == "isDeveloperModeEnabled" -> {
                    try {
                        // The setting is read with a default of 0, so a missing value counts as
                        // disabled and only 1 means enabled.
                        val isEnabled =
                            Settings.Secure.getInt(
                                activity.contentResolver,
                                Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0
                            ) == 1
                        result.success(isEnabled)
                    } catch (e: Exception) {
                        result.error("ERROR", "Could not check developer mode", null)
                    }
                }

                call.method == "getSimName" -> {
                    try {
                        val telephonyManager =
                            activity.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        val name: String = telephonyManager.simOperatorName
                        result.success(name)
                    } catch (e: Exception) {
                        // Any exception raised while getting the service or reading the name
                        // becomes a generic error.
                        result.error("ERROR", "Could not get sim name", null)
                    }
                }

                else -> {
                    result.notImplemented()
                }
            }

            1 -> {
                when (call.method) {
                    "getAdvertisingInfo", "requestTracking" -> {
                        // Both method names start the same task on its own thread, and the task is
                        // handed the result, so the answer comes from that thread.
                        Thread(tasks.AdvertisingInfoTask(15, activity, result)).start()
                    }

                    else -> {
                        result.notImplemented()
                    }
                }
            }

            else -> {
                Log.d("TAGGGGG", "MethodChannel received call: ${call.method}")
                Log.d("TAGGGGG", "Call arguments: ${call.arguments}")

                when (call.method) {
                    "prefetchZoomFeature" -> {
                        Log.d("TAGGGGG", "prefetchZoomFeature: starting silent background install")
                        // Stored before the install starts so the listeners can find it; it
                        // replaces any earlier pending result without answering that one.
                        activity.pendingResult = result
                        // With restartOnInstall=false, a finished install answers the result with
                        // "Installed" rather than restarting.
                        activity.installZoomFeature(restartOnInstall = false)
                    }

                    "initZoom" -> {
                        // Only the signature is kept from the arguments; a null map or a missing
                        // key leaves zoomSignature null.
                        val args = call.arguments as HashMap<String, Any>?
                        activity.zoomSignature = args?.get("signature")?.toString()

                        Log.d("TAGGGGG", "initZoom called; will prefetch zoom_feature")
                        // Warm up the zoom_feature bundle in the background.
                        // The result is delivered later by the install listeners.
                        activity.pendingResult = result
                        // Same install path as prefetchZoomFeature, so this call is answered only
                        // when the install ends.
                        activity.installZoomFeature(restartOnInstall = false)
                    }

                    "muteAudio" -> {
                        try {
                            // The AudioManager is taken from the activity that audioControl.owner
                            // refers to, cast to MainActivity.
                            val audioManager =
                                (activity.audioControl.owner as MainActivity).getSystemService(Context.AUDIO_SERVICE) as AudioManager
                            // The music stream is set to 0 with no flags, so no volume UI is
                            // shown.
                            audioManager.setStreamVolume(
                                AudioManager.STREAM_MUSIC,
                                0,
                                0
                            )
                            result.success(null)
                        } catch (e: Exception) {
                            result.error("ERROR_MUTING", "Could not mute audio", e.localizedMessage)
                        }
                    }

                    "unmuteAudio" -> {
                        try {
                            val audioManager =
                                (activity.audioControl.owner as MainActivity).getSystemService(Context.AUDIO_SERVICE) as AudioManager
                            // Unmuting restores full volume, not the level that was set before
                            // muting; with a maximum of 15, the stream goes to 15.
                            val maxVolume =
                                audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                            audioManager.setStreamVolume(
                                AudioManager.STREAM_MUSIC,
                                maxVolume,
                                0
                            )
                            result.success(null)
                        } catch (e: Exception) {
                            result.error(
                                "ERROR_UNMUTING",
                                "Could not unmute audio",
                                e.localizedMessage
                            )
                        }
                    }

                    "cancelZoomInstall" -> {
                        val sessionId = activity.installSessionId
                        val manager = activity.splitInstallManager
                        // 0 means there is no session: both install listeners and the success path
                        // below reset installSessionId to 0 and the manager to null when a session
                        // ends.
                        if (sessionId != 0 && manager != null) {
                            manager.cancelInstall(sessionId)
                                .addOnSuccessListener(
                                    OnSuccessListener<Void> {
                                        activity.installSessionId = 0
                                        activity.splitInstallManager = null
                                        MainActivity.reportInstallState(
                                            activity,
                                            null,
                                            "cancelled",
                                            null,
                                            5
                                        )
                                        result.success(true)
                                    }
                                )
                                .addOnFailureListener(
                                    OnFailureListener { e ->
                                        result.error(
                                            "ERROR_CANCELLING",
                                            e.message,
                                            null
                                        )
                                    }
                                )
                        } else {
                            // With no active session the call succeeds with the string
                            // NoActiveSession rather than an error.
                            result.success("NoActiveSession")
                        }
                    }

                    "joinMeeting" -> {
                        // The whole argument map is kept for the meeting. With
                        // restartOnInstall=true, a fresh install saves the meeting and restarts
                        // the process instead of answering the result.
                        val args = call.arguments as HashMap<String, Any>?
                        activity.meetingArguments = args
                        activity.pendingResult = result
                        activity.installZoomFeature(restartOnInstall = true)
                    }

                    else -> result.notImplemented()
                }
            }
        }
    }
}
