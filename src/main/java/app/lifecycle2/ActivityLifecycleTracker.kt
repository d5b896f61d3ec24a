/*
 * Follows every activity through its lifecycle and keeps the app-wide foreground state in step
 * with it. A count of started activities detects the move between foreground and background. The
 * first start sets inForeground and notifies the application manager. The last stop clears the
 * flag and starts background handling. Weak references to created activities are added on create
 * and dropped on destroy. Once none are left, the live connections are shut down. The tracker also
 * updates ApplicationManager's current activity, hash-code list, state map and chat hashtable as
 * activities pause, stop and are destroyed.
 */
package app.lifecycle2

import activities.isMediaActivity

import app.consent.AnonymousNames

import manager.ApplicationManager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View

import app.ui4.CheckableOwnerA

import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.android.tracking.UTSAdapter

import conversation.ConversationState

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Hashtable

import app.notify.MessageType

import app.launcher.LauncherManager
import app.launcher.launcherActivityJob
import app.scopes.CoroutineScopes
import kotlinx.coroutines.launch

import network.ConnectivityChecker

import extensions.isTrue

import util.FontManager

import coroutines.CoroutineUtils

import media.MediaAction

class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {

    companion object {
        /**
         * True from the start that takes startedActivityCount from 0 to 1 until the stop that
         * brings it back to 0.
         */
        @JvmField
        var inForeground = false
        @JvmField
        var trackingEnabled = true
        /**
         * Single shared tracker; the counts and reference lists live on this object.
         */
        @JvmField
        val instance = ActivityLifecycleTracker()
    }

    /**
     * Starts minus stops. Example: A starts (1), B starts (2), A stops (1); the app stays in the
     * foreground because the count never reached 0.
     */
    var startedActivityCount = 0

    /**
     * Holds only activities that are CheckableOwnerA. Weak references keep destroyed screens from
     * being held in memory.
     */
    val chatActivityRefs: ArrayList<WeakReference<Activity?>?> = ArrayList<WeakReference<Activity?>?>()
    /**
     * One weak reference per created activity; when a destroy empties it, the app-wide cleanup
     * runs.
     */
    val activityRefs = ArrayList<WeakReference<Activity>?>()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        val weakActivity = WeakReference(activity)
        activityRefs.add(weakActivity)
        LiveChatUtil.log("App onActivityCreated")
        ApplicationManager.currentActivity = activity
        if (activity is CheckableOwnerA) {
            chatActivityRefs.add(WeakReference(activity))
        }
    }

    override fun onActivityStarted(activity: Activity) {
        ApplicationManager.onStarted(activity)
        startedActivityCount++
        if (startedActivityCount == 1) {
            inForeground = true
            val applicationManager = ZohoLiveChat.getApplicationManager()
            applicationManager?.onForeground(null)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        ApplicationManager.onResumed(activity)
        // The floating launcher over the resumed screen, once its window is up (a view's post waits
        // for that); the manager decides whether it shows there.
        activity.window.decorView.post { CoroutineScopes.uiScope.launch { activity.launcherActivityJob() } }
    }

    override fun onActivityPaused(activity: Activity) {
        ApplicationManager.currentActivity = null
        // The listener removal is wrapped so that a failure is only logged and the steps below
        // still run.
        try {
            val activityRootView: View = activity.window.decorView.rootView
            activityRootView.viewTreeObserver.removeOnGlobalLayoutListener(ApplicationManager.globalLayoutListener)
            LauncherManager.launcherHidden = false
        } catch (e: Exception) {
            LiveChatUtil.log(e)
        }
        // A paused activity that is not visible leaves a resume marked as pending.
        if (!ApplicationManager.isActivityVisible) {
            ApplicationManager.resumePending = true
        }
        try {
            // With CoroutineUtils enabled the pause goes to handlePaused; otherwise background
            // handling runs on every pause.
            if (CoroutineUtils.enabled)
                ApplicationManager.handlePaused(activity)
            else
                ApplicationManager.handleBackground(true)
        } catch (e: java.lang.Exception) {
            LiveChatUtil.log(e)
        }
        if (activity.isMediaActivity()) {
            AnonymousNames.sendMediaAction(MediaAction.AudioUICleared)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        LiveChatUtil.log("App onActivityStopped")
        val activityHashCode = activity.hashCode()
        val activityHashCodes: ArrayList<Int?> = ApplicationManager.activityHashCodes
        // Marks "Stopped" only when the list has at least two entries and this activity is one of
        // the last two. Example: with [a, b, c], stopping b records it, while stopping a does not.
        if (activityHashCodes.size > 1) {
            val activityStates = ApplicationManager.activityStates
            if (activityHashCodes.get(activityHashCodes.size - 1) == activityHashCode || activityHashCodes.get(activityHashCodes.size - 2) == activityHashCode) {
                activityStates.put(activity.hashCode(), "Stopped")
            }
        }

        startedActivityCount--
        if (startedActivityCount == 0) {
            inForeground = false
            val applicationManager = ZohoLiveChat.getApplicationManager()
            if (applicationManager != null) {
                LiveChatUtil.log("App onMoveToBackground")
                try {
                    if(!CoroutineUtils.enabled)
                        ApplicationManager.handleBackground(true)
                    FontManager.isForeground = false
                    ConnectivityChecker.onBackground()
                    // handleMoveToBackground is handed to the executor rather than run inside this
                    // callback.
                    LiveChatUtil.submitTaskToExecutorServiceSafely { applicationManager.handleMoveToBackground() }
                } catch (e: java.lang.Exception) {
                    LiveChatUtil.log(e)
                }

            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Only the most recent reference that points at this activity is removed.
        val weakReference = activityRefs.findLast { it?.get() == activity }
        weakReference?.let { activityRefs.remove(it) }
        LiveChatUtil.log("App onActivityDestroyed " + activity.javaClass.canonicalName)
        val activityHashCodes = ApplicationManager.activityHashCodes
        // Searches by hash code from the end; with no match (-1), the list and state map stay
        // unchanged.
        val index = activityHashCodes.indexOfLast { it == activity.hashCode() }
        if (index > -1) {
            val activityHashCode: Int? = activityHashCodes[index]
            activityHashCodes.removeAt(index)
            if (activityHashCode != null) {
                ApplicationManager.activityStates.remove(activityHashCode)
            }
        }
        try {
            LauncherManager.showLauncherForActivity(activity)
            val hashtablesByType = ApplicationManager.hashtablesByType
            val activityClassHashtable: Hashtable<String, Any>? = hashtablesByType.get(MessageType.CHAT)
            if (activityClassHashtable != null) {
                val currentActivity = ApplicationManager.currentActivity
                // The class entry is dropped only if there is no current activity or the current
                // activity's class is also in the table.
                if (currentActivity == null || activityClassHashtable.containsKey(currentActivity.javaClass.canonicalName)) {
                    activityClassHashtable.remove(activity.javaClass.canonicalName)
                }
            }
        } catch (e: java.lang.Exception) {
            LiveChatUtil.log(e)
        }
        // Outgoing-call cleanup runs only when the call UI was shown and the destroyed screen is a
        // media activity; both flags are then cleared.
        if (ConversationState.instance.isOutgoingCallUiShown && activity.isMediaActivity()) {
            AnonymousNames.sendMediaAction(MediaAction.AudioOutgoingUICleared)
            ConversationState.instance.isOutgoingCallActive = false
            ConversationState.instance.isOutgoingCallUiShown = false
        }
        val weakRef = chatActivityRefs.findLast { it?.get() == activity }
        weakRef?.let { chatActivityRefs.remove(it) }

        // With no tracked activity left, the socket is disconnected and reset if it is connected,
        // and the UTS connection is closed if it is open.
        if (activityRefs.isEmpty()) {
            LiveChatUtil.log("App onAllActivitiesDestroyed")
            if (ConnectivityChecker.isConnected().isTrue()) {
                LiveChatUtil.log("PEX | WMS ALIVE ON APP DESTROY")
                LiveChatUtil.log("PEX | DISCONNECT CALLED FROM APP MANAGER")
                ConnectivityChecker.disconnect()
                ConnectivityChecker.reset()
            }
            if (UTSAdapter.isUtsConnected()) {
                LiveChatUtil.log("UTS DISCONNECT CALLED FROM APP MANAGER")
                UTSAdapter.disconnect()
            } else {
                LiveChatUtil.log("UTS ALREADY DISCONNECTED")
            }
            LiveChatUtil.log("App all activities destroyed, handled cleanup")
        }
    }
}
