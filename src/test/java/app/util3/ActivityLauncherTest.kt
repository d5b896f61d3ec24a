/*
 * Suspends an ActivityLauncher's launch in a coroutine started undispatched, so it runs up to its
 * first suspension and starts the activity before the test goes on. The test then reads the
 * started intent from Robolectric and hands a result to the binding owner, which resumes the
 * launch.
 */
package app.util3

import android.app.Application
import android.content.Intent
import binding.ActivityImageViewerBinding
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A launch starts the activity and waits until its owner hands back the launched activity's outcome. */
@RunWith(RobolectricTestRunner::class)
class ActivityLauncherTest {
    @Test
    fun launchStartsTheActivityAndResumesWithItsOutcome() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val owner = ActivityImageViewerBinding()
        // NEW_TASK is required to start an activity from the application context rather than from
        // an activity.
        val intent = Intent("app.util3.PICK").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // With the default start under runBlocking, the launch would not run until the test thread
        // suspends, and no activity would have been started when it is checked.
        val outcome = async(start = CoroutineStart.UNDISPATCHED) { ActivityLauncher(owner, app, intent).launch() }
        assertEquals("app.util3.PICK", shadowOf(app as Application).nextStartedActivity.action)
        owner.onActivityResult("picked")
        assertEquals("picked", outcome.await())
    }
}
