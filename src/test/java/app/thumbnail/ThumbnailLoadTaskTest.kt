/*
 * loadThumbnail fills the LoaderComponents' message from the image settings, data source, view
 * provider, request options and primary source, and sets the application as the context. It then
 * suspends on a continuation kept on the ThumbnailHost and returns the value it is resumed with. A
 * RenderEvent goes to the source's report sink only when an activity is shown and the host's
 * request state holds no error.
 */
package app.thumbnail

import android.app.Activity
import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.banner.RequestOptions
import app.image.ImageSettings
import app.lifecycle.ViewProvider
import event.RenderEvent
import host.ThumbnailHost
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import loader.LoaderComponents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import state.FailureState

@RunWith(RobolectricTestRunner::class)
class ThumbnailLoadTaskTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The provider learns about activities only through these callbacks, and that is how it knows
     * whether the app is shown.
     */
    private val provider = ViewProvider().also { app.registerActivityLifecycleCallbacks(it.callbacks) }
    private val host = ThumbnailHost().apply { viewProvider = provider }
    private val source = ImageDataSource("options")
    private val environment = LoaderComponents(
        ImageSettings(320, 240), source, provider, RequestOptions("q=1"), ThumbnailSource(host), null
    )

    private fun load(): Boolean = runBlocking {
        // Unconfined with UNDISPATCHED runs loadThumbnail on this thread up to its first
        // suspension, so the continuation is already on the host when async returns.
        val task = GlobalScope.async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) {
            loadThumbnail(host, environment, app, source)
        }
        // The load waits until the continuation kept on the host is resumed.
        assertFalse(task.isCompleted)
        host.continuation!!.resumeWith(Result.success("done"))
        assertEquals("done", task.await())
        // Every load in a test shares the same source and report sink, so a report from an earlier
        // call would still count here.
        source.reportSink.reports.isNotEmpty()
    }

    @Test
    fun setsUpTheMessageAndReportsARenderWhileTheAppIsShown() {
        Robolectric.buildActivity(Activity::class.java).setup()
        assertTrue(load())
        assertTrue(source.reportSink.reports.single().first is RenderEvent)
        val message = environment.message!!
        assertSame(environment.imageSettings, message.payload)
        assertSame(source, message.listener)
        assertSame(provider, message.inAppActivityMonitor)
        assertSame(environment.requestOptions, message.actionRunner)
        assertSame(environment.primarySource, message.onDismiss)
        assertSame(app, environment.context)
    }

    @Test
    fun reportsNothingWhenHiddenOrFailed() {
        assertFalse(load())
        Robolectric.buildActivity(Activity::class.java).setup()
        // An activity is now shown, so only the failure in the request state keeps the second load
        // from reporting.
        host.requestState.result.status.error = FailureState(RuntimeException("404"))
        assertFalse(load())
    }
}
