/*
 * After calling PendingConsentChat.checkMainThread(), wraps scope in a ListenerBinder set as the
 * view's gesture listener, then passes scope and a gesture-clearing ListenerClearer to d_2.w.
 */
package app.listener

import app.banner.GestureScrollView
import app.binding.ListenerBinder
import app.result.ResultCallback

class GestureListenerCollector(val view: GestureScrollView) {

    suspend operator fun invoke(scope: ResultCallback) {
        PendingConsentChat.checkMainThread()
        val listener = ListenerBinder(scope)
        view.setGestureListener(listener)
        com.bumptech.glide.d_2.w(scope, ListenerClearer(view, 0))
    }
}
