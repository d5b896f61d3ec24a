/*
 * Builds ViewAttachStateListener around different targets with a kind number (0, 2 or 6), then
 * drives attach and detach and checks what each target did. Some tests call the callbacks
 * directly, and one puts the view in a real activity.
 */
package app.ui

import android.content.ComponentCallbacks
import android.content.res.Configuration
import android.widget.FrameLayout
import androidx.compose.ui.platform.a_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import tasks.DeferredTask

/** Attach and detach of views, by the listener's kind. */
@RunWith(RobolectricTestRunner::class)
class ViewAttachStateListenerTest {
    private val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()

    @Test
    fun configCallbacksAreRegisteredOnceWhileAttached() {
        val changes = ArrayList<Configuration>()
        val runnable = ConfigChangeRunnable(object : ComponentCallbacks {
            override fun onConfigurationChanged(newConfig: Configuration) {
                changes += newConfig
            }

            @Deprecated("Deprecated in Java")
            override fun onLowMemory() = Unit
        })
        val view = FrameLayout(activity)
        val listener = ViewAttachStateListener(runnable, 0)
        // Attaching twice still registers only once: one configuration change gives exactly one
        // callback. After detach the callbacks are unregistered, so a later change is not
        // delivered.
        listener.onViewAttachedToWindow(view)
        listener.onViewAttachedToWindow(view)
        assertTrue(runnable.isRegistered)
        activity.application.onConfigurationChanged(Configuration())
        assertEquals(1, changes.size)
        listener.onViewDetachedFromWindow(view)
        assertFalse(runnable.isRegistered)
        activity.application.onConfigurationChanged(Configuration())
        assertEquals(1, changes.size)
    }

    @Test
    fun deferredTaskRunsOnTheFirstAttachOnly() {
        var runs = 0
        val view = FrameLayout(activity)
        view.addOnAttachStateChangeListener(ViewAttachStateListener(DeferredTask { runs++ }, 2))
        // The view is attached, removed and attached again, yet the task runs only on the first
        // attach.
        activity.setContentView(view)
        (view.parent as FrameLayout).removeView(view)
        activity.setContentView(view)
        assertEquals(1, runs)
    }

    @Test
    fun composeViewKeepsItsCompositionOnlyUnderAPoolingContainer() {
        val pool = FrameLayout(activity)
        val pooled = a_2(activity)
        pool.addView(pooled)
        // The tag marks the parent as a pooling container and is in place before the detach call.
        // Under the tagged parent, detach keeps the composition; under the plain parent below, it
        // ends with none.
        pool.setTag(R.id.is_pooling_container_tag, true)
        ViewAttachStateListener(pooled, 6).onViewDetachedFromWindow(pooled)
        assertTrue(pooled.hasComposition)

        val plain = FrameLayout(activity)
        val alone = a_2(activity)
        plain.addView(alone)
        ViewAttachStateListener(alone, 6).onViewDetachedFromWindow(alone)
        assertFalse(alone.hasComposition)
    }
}
