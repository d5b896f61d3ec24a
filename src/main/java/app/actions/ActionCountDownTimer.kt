/*
 * Ticks a countdown at the 1000 ms interval given to its base and passes each tick, and the
 * finish, to every listener in the list.
 */
package app.actions

import app.notify.NotificationData
import com.zoho.livechat.android.listeners.LoaderTimerListener
import model.NotificationTarget

/**
 * The countdown of a chat action waiting for its result: each second and at its end it tells its
 * listeners (the rows showing the action), the end with the action's entry.
 */
class ActionCountDownTimer(millis: Int, private val data: NotificationData) : NotificationTarget(millis.toLong(), 1000L) {
    val listeners: MutableList<LoaderTimerListener> = ArrayList()

    override fun onTick(millisUntilFinished: Long) {
        // Looping over a copy lets a listener add or remove listeners during its callback. millis
        // started as an Int, so the remaining time fits back into one.
        for (listener in listeners.toList()) listener.onTick(millisUntilFinished.toInt())
    }

    override fun onFinish() {
        for (listener in listeners.toList()) listener.onFinish(data)
    }
}
