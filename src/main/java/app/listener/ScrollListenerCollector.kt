/*
 * After calling PendingConsentChat.checkMainThread(), sets a ToggleCallback over scope as the
 * view's scroll listener and passes d_2.w a kind-1 ListenerClearer, which sets it to null.
 */
package app.listener

import app.banner.GestureScrollView
import app.result.ResultCallback

class ScrollListenerCollector(val view: GestureScrollView) {

    suspend operator fun invoke(scope: ResultCallback) {
        PendingConsentChat.checkMainThread()
        val listener = ToggleCallback(scope)
        view.setScrollListener(listener)
        com.bumptech.glide.d_2.w(scope, ListenerClearer(view, 1))
    }
}
