/*
 * onTick gets the time left as an Int of milliseconds; onFinish gets a NotificationData.
 */
package com.zoho.livechat.android.listeners

import app.notify.NotificationData

/** Told of a chat action's countdown: each tick, and its end with the action's entry. */
interface LoaderTimerListener {
    fun onTick(millisUntilFinished: Int)

    fun onFinish(ndata: NotificationData)
}
