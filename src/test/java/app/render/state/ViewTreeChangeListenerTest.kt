/*
 * ViewTreeChangeListener listens for both global layout and draw events on a ViewTreeObserver. It
 * forwards each one to its MessageCallback, but only while active is true.
 */
package app.render.state

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ViewTreeChangeListenerTest {
    @Test
    fun layoutAndDrawReachTheCallbackOnlyWhileActive() {
        var calls = 0
        val observer = View(RuntimeEnvironment.getApplication()).viewTreeObserver
        // The same listener is registered for both event types, so each dispatch reaches it once.
        val listener = ViewTreeChangeListener().apply {
            callback = app.messagecenter.MessageCallback { calls++ }
            this.observer = observer
        }
        observer.addOnGlobalLayoutListener(listener)
        observer.addOnDrawListener(listener)
        // While inactive the event is ignored and the count stays 0.
        observer.dispatchOnGlobalLayout()
        assertEquals(0, calls)
        listener.active = true
        observer.dispatchOnGlobalLayout()
        observer.dispatchOnDraw()
        // One layout and one draw after activation make two calls.
        assertEquals(2, calls)
    }
}
