/*
 * Routes each broadcast this receiver gets to one handler chosen by kind, and casts target to the
 * type that handler needs; the secondary constructor fixes kind 9 for a network event dispatcher.
 * Some handlers act on views at once, such as toggling full-screen chrome or refreshing a list.
 * Others hand the work on to a coroutine launcher, an executor, a constraint tracker's state or
 * Handler messages. Where the intent's action or "message" extra picks the work, values the
 * handler does not know are ignored.
 */
package app.imageviewer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioDeviceInfo
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.f0_2
import audio.AudioOutputMonitor
import audiocapabilities.CapabilitiesReader
import chatui.ChatTimer
import com.zoho.livechat.android.ViewBotCardImageActivity
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity
import com.zoho.livechat.android.modules.conversations.ui.ConversationsViewModel
import com.zoho.livechat.android.modules.messages.ui.activities.MobilistenImageViewerActivity
import constraints.BatteryTags
import constraints.BroadcastConstraintTracker
import constraints.ChargingTags
import constraints.StorageTags
import conversationtasks.StartChatTimersTask
import coroutines.CoroutineLauncher
import dispatching.NetworkEventDispatcher
import eventhandling.IntentEventOwner
import eventhandling.IntentEventTask
import fragments.ConversationsFragment
import fragments.MessagesFragment
import logging.Logger
import mediacore.AudioSettings
import mediacore.PlayerComponent
import mediasession.BackgroundWorker
import mediasession.SessionComponent
import receivertasks.ReceiverRunnable
import schedulers.BackgroundScheduler
import screen.FullScreenHelper
import states.DisplayState

class MultiActionReceiver(
    val target: Any,
    val kind: Int,
) : BroadcastReceiver() {

    constructor(target: NetworkEventDispatcher) : this(target, kind = 9)

    // Each kind handles the broadcasts for a different owner held in target.
    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            0 -> {
                val mobilistenImageViewerActivity = target as MobilistenImageViewerActivity
                val toolbar: View = mobilistenImageViewerActivity.j0.toolbar as Toolbar
                // The toolbar's visibility holds the toggle state. A visible toolbar means the
                // system bars, overlay and toolbar are all hidden; otherwise all three are shown.
                // INVISIBLE keeps their layout space, unlike GONE.
                if (toolbar.visibility == View.VISIBLE) {
                    FullScreenHelper.setSystemBarsVisible(
                        mobilistenImageViewerActivity,
                        false,
                    )
                    (mobilistenImageViewerActivity.j0.overlay as View).visibility = View.INVISIBLE
                    toolbar.visibility = View.INVISIBLE
                } else {
                    FullScreenHelper.setSystemBarsVisible(mobilistenImageViewerActivity, true)
                    (mobilistenImageViewerActivity.j0.overlay as View).visibility = View.VISIBLE
                    toolbar.visibility = View.VISIBLE
                }
            }

            1 -> {
                val owner = target as IntentEventOwner
                // The event task gets the intent and the owner and is started through
                // CoroutineLauncher rather than run inside onReceive.
                CoroutineLauncher.launch(f0_2.k(owner), null, null, IntentEventTask(intent, owner, null), 3)
            }

            2 -> {
                (target as BackgroundWorker).executor.execute(ReceiverRunnable(12, this, context))
            }

            3 -> {
                val tracker = target as BroadcastConstraintTracker
                // The tracker's own kind picks which action family it follows: power source,
                // battery level or storage level, each mapped to a Boolean state.
                when (tracker.kind) {
                    0 -> {
                        // A broadcast with no action is dropped before logging.
                        val action = intent.action ?: return
                        Logger.get().log(ChargingTags.TAG, "Received $action")
                        // The connect and charging actions set true, and the disconnect and
                        // discharging actions set false. Any other action is logged but changes
                        // nothing.
                        when (action) {
                            "android.intent.action.ACTION_POWER_DISCONNECTED" -> {
                                tracker.setState(false)
                            }
                            "android.os.action.DISCHARGING" -> {
                                tracker.setState(false)
                            }
                            "android.os.action.CHARGING" -> {
                                tracker.setState(true)
                            }
                            "android.intent.action.ACTION_POWER_CONNECTED" -> {
                                tracker.setState(true)
                            }
                            else -> Unit
                        }
                    }

                    1 -> {
                        intent.action ?: return
                        Logger.get().log(BatteryTags.TAG, "Received ${intent.action}")
                        val action = intent.action
                        if (action != null) {
                            // The switch is on the action's hash, and each case also compares the
                            // full string, so a different action with the same hash sets no state.
                            when (action.hashCode()) {
                                -1980154005 -> {
                                    if (action == "android.intent.action.BATTERY_OKAY") {
                                        tracker.setState(true)
                                    }
                                }

                                490310653 -> {
                                    if (action == "android.intent.action.BATTERY_LOW") {
                                        tracker.setState(false)
                                    }
                                }
                            }
                        }
                    }

                    else -> {
                        intent.action ?: return
                        Logger.get().log(StorageTags.TAG, "Received ${intent.action}")
                        val action = intent.action
                        if (action != null) {
                            // Storage low sets false and storage OK sets true, matched the same
                            // hash-then-equals way.
                            when (action.hashCode()) {
                                -1181163412 -> {
                                    if (action == "android.intent.action.DEVICE_STORAGE_LOW") {
                                        tracker.setState(false)
                                    }
                                }

                                -730838620 -> {
                                    if (action == "android.intent.action.DEVICE_STORAGE_OK") {
                                        tracker.setState(true)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            4 -> {
                // The sticky broadcast replayed when the receiver is registered is skipped, so
                // only later broadcasts update the capabilities.
                if (!isInitialStickyBroadcast) {
                    val monitor = target as AudioOutputMonitor
                    // Capabilities are read from this intent together with the monitor's current
                    // attributes and device, either of which may be null.
                    monitor.onCapabilitiesChanged(
                        CapabilitiesReader.read(
                            context,
                            intent,
                            monitor.attributes as AudioSettings?,
                            monitor.device as AudioDeviceInfo?,
                        ),
                    )
                }
            }

            5 -> {
                // Every broadcast that reaches kind 5 triggers update, whatever its action or
                // extras.
                val component = target as SessionComponent
                component.update()
            }

            6 -> {
                // Any action other than screen off is ignored.
                if (Intent.ACTION_SCREEN_OFF == intent.action) {
                    (target as androidx.mediarouter.app.e_2).dismiss()
                }
            }

            7 -> {
                val fragment = target as ConversationsFragment
                // A missing "message" extra becomes an empty string, which matches none of the
                // cases below, so nothing happens.
                val from: String? = if (intent.hasExtra("message")) {
                    intent.getStringExtra("message")
                } else {
                    ""
                }
                // Matching ignores case. These three values refresh both the conversations and the
                // connection state, while the last two cases below refresh only the connection
                // state.
                if (from != null && (from.equals("refreshchat", ignoreCase = true) || from.equals(
                        "sync_conv",
                        ignoreCase = true,
                    ) || from.equals("appstatus", ignoreCase = true))
                ) {
                    fragment.refreshConversations()
                    fragment.refreshConnectionState()
                } else if (from!!.equals("closeui", ignoreCase = true)) {
                    // The host activity is finished only while the fragment is attached; otherwise
                    // activity is null and nothing happens.
                    fragment.activity?.finish()
                } else if (from.equals("endchattimer", ignoreCase = true)) {
                    val stringExtra = intent.getStringExtra("chid")
                    // The timer keyed by the "chid" extra is cancelled if one exists. The key is
                    // removed and the list refreshed even when no timer was found.
                    val timer: CountDownTimer? = fragment.chatTimers[stringExtra] as ChatTimer?
                    timer?.cancel()
                    fragment.chatTimers.remove(stringExtra)
                    fragment.refreshConversations()
                } else if (from.equals("chattimerstart", ignoreCase = true)) {
                    val conversationsViewModel: ConversationsViewModel = fragment.conversationsViewModel
                    CoroutineLauncher.launch(
                        f0_2.m(conversationsViewModel),
                        BackgroundScheduler.instance,
                        null,
                        StartChatTimersTask(conversationsViewModel, null),
                        2,
                    )
                } else if (from.equals("wmsconnect", ignoreCase = true)) {
                    fragment.refreshConnectionState()
                } else if (from.equals("networkstatus", ignoreCase = true)) {
                    fragment.refreshConnectionState()
                }
            }

            8 -> {
                val adapter = (target as MessagesFragment).adapter
                // With no adapter the broadcast is ignored. Otherwise REFRESH is set before
                // notifyDataSetChanged, so the rebinding sees the new state.
                if (adapter != null) {
                    adapter.displayState = DisplayState.REFRESH
                    adapter.notifyDataSetChanged()
                }
            }

            9 -> {
                val dispatcher = target as NetworkEventDispatcher
                if (intent != null) {
                    val action: String? = intent.action
                    if ("android.intent.action.AIRPLANE_MODE" == action) {
                        // An airplane mode broadcast without the "state" extra sends nothing.
                        if (intent.hasExtra("state")) {
                            val isAirplaneModeOn = intent.getBooleanExtra("state", false)
                            val handler: Handler = dispatcher.handler
                            // Message 10 carries the airplane mode state as its first argument.
                            handler.sendMessage(
                                handler.obtainMessage(
                                    10,
                                    if (isAirplaneModeOn) 1 else 0,
                                    0,
                                ),
                            )
                        }
                    } else if ("android.net.conn.CONNECTIVITY_CHANGE" == action) {
                        val connectivityManager = context.getSystemService(
                            Context.CONNECTIVITY_SERVICE,
                        ) as ConnectivityManager
                        // getActiveNetworkInfo returns null when no network is active, so message
                        // 9 may carry a null object.
                        val activeNetworkInfo: NetworkInfo? =
                            connectivityManager.getActiveNetworkInfo()
                        // Both events go to the dispatcher's Handler, so they are handled on that
                        // Handler's thread rather than in onReceive.
                        val handler: Handler = dispatcher.handler
                        // Message 9 carries the active network info.
                        handler.sendMessage(
                            handler.obtainMessage(9, activeNetworkInfo),
                        )
                    }
                }
            }

            10 -> {
                val viewBotCardImageActivity = target as ViewBotCardImageActivity
                // This is the same toggle as kind 0, keyed on l0's visibility alone.
                if (viewBotCardImageActivity.l0.visibility == View.VISIBLE) {
                    FullScreenHelper.setSystemBarsVisible(viewBotCardImageActivity, false)
                    viewBotCardImageActivity.l0.visibility = View.INVISIBLE
                } else {
                    FullScreenHelper.setSystemBarsVisible(viewBotCardImageActivity, true)
                    viewBotCardImageActivity.l0.visibility = View.VISIBLE
                }
            }

            11 -> {
                val component = target as PlayerComponent
                // As with kind 5, the intent is not inspected before onBroadcast is called.
                component.onBroadcast()
            }

            else -> {
                val lanlaNixActivity = target as SalesIQActivity
                // A null intent or a missing "message" extra gives null, and nothing runs. Only
                // "appstatus" and "refreshchat" are handled, compared without regard to case.
                val from: String? = intent?.getStringExtra("message")
                if (from != null) {
                    if (from.equals("appstatus", ignoreCase = true)) {
                        lanlaNixActivity.J()
                    } else if (from.equals("refreshchat", ignoreCase = true)) {
                        lanlaNixActivity.F()
                    }
                }
            }
        }
    }
}
