/*
 * Checks that savePositionJob stores a prepared player's position and duration in
 * SharedPreferences, under keys built from the stream URL, and stores nothing when playback never
 * started. Both tests prepare a controller whose options differ only in the resume point, then run
 * the preparation and the save in one coroutine on the main dispatcher.
 */
package app.player

import android.content.Context
import android.os.Looper
import android.widget.TextView
import app.video.model.VideoModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import player.settings.PlayerOptions

@RunWith(RobolectricTestRunner::class)
class SavePositionJobTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The preferences file the save job writes to, read back by the assertions.
     */
    private val prefs = context.getSharedPreferences("bunny_video_positions", Context.MODE_PRIVATE)
    private val url = "https://vz-1.b-cdn.net/guid/playlist.m3u8"

    /**
     * Every option except the resume position is fixed, and the URL is the one the saved keys are
     * built from.
     */
    private fun options(resumeMs: Long) = PlayerOptions(
        "", "play", 0, 16, null, null, "en", false, "", listOf(1f), false, null, url, "", "", resumeMs,
    )

    /** Runs block on the main thread as the player's scope would, until it ends. */
    private fun onMain(block: suspend () -> Unit) {
        // The block is queued on the main looper, which Robolectric runs only when idled, hence
        // the loop below.
        val job = GlobalScope.launch(Dispatchers.Main) { block() }
        val end = System.currentTimeMillis() + 5000
        // Idles the main looper until the job completes or five seconds pass, sleeping briefly
        // between passes.
        while (!job.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals(true, job.isCompleted)
    }

    @Test
    fun aPreparedVideoIsShownAndWhereItStandsIsSaved() {
        val controller = BunnyVideoController(context)
        onMain {
            BunnyVideoController.prepare(controller, options(65_000), VideoModel(length = 300))
            savePositionJob(url, controller)
        }
        // A resume point of 65 000 ms and a length of 300 s show as "1:05 / 5:00", and the
        // duration is stored in milliseconds: 300 × 1000 = 300 000.
        assertEquals("1:05 / 5:00", (BunnyVideoController.getPlayerView(controller).getChildAt(0) as TextView).text.toString())
        assertEquals(65_000L, prefs.getLong("$url.position", -1))
        assertEquals(300_000L, prefs.getLong("$url.duration", -1))
        // The view's lifecycle lets the player go.
        controller.releasePlayer()
        assertEquals(null, controller.camera.mediaPlayer)
    }

    @Test
    fun anUnstartedPlayerSavesNothing() {
        val controller = BunnyVideoController(context)
        onMain {
            BunnyVideoController.prepare(controller, options(0), VideoModel(length = 300))
            savePositionJob(url, controller)
        }
        // With a resume point of 0 the player never starts, and no position key is written.
        assertFalse(prefs.contains("$url.position"))
    }
}
