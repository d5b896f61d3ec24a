package com.zoho.livechat.android.listeners

/** The app's listener of the widget's launcher, handed in by the app. */
interface SalesIQListener {
    /** Whether the app's own launcher is to be shown now, in place of the widget's floating button. */
    fun handleCustomLauncherVisibility(visible: Boolean)
}
