/*
 * run calls the listener's onInitSuccess each time it runs, whatever kind holds.
 */
package com.zoho.salesiqembed

import com.zoho.livechat.android.listeners.InitListener

/** Kind 1: tells listener that initialisation succeeded. */
class b_2(private val listener: InitListener, private val kind: Int) : Runnable {
    override fun run() {
        listener.onInitSuccess()
    }
}
