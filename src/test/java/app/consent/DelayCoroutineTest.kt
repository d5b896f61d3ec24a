/*
 * Checks DelayCoroutine and ChatManager.applySounds, which fill appliedSounds from the .mp3 files
 * found in ChatManager.soundDirectory. The coroutine applies what is cached, waits, and applies
 * again, so files written during the wait show up only after it ends. Time is advanced with
 * Robolectric's main looper, not real sleeps, and filesDir is set before any file is cached.
 */
package app.consent

import android.os.Looper
import java.io.File
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.elvivel.pathfinder.MainActivity

@RunWith(RobolectricTestRunner::class)
class DelayCoroutineTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Writes a file of the given size named key.mp3, creating the directory if needed. The key is
     * the name appliedSounds reports.
     */
    private fun cache(key: String, bytes: Int) =
        File(ChatManager.soundDirectory, "$key.mp3").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(bytes)) }

    @Test
    fun soundsCachedDuringTheWaitAreAppliedSixSecondsLater() {
        ChatManager.filesDir = activity.filesDir
        cache("Ping", 3)
        val job = GlobalScope.launch(Dispatchers.Main) { DelayCoroutine().run() }
        // Idling runs the coroutine up to its delay, so only Ping is applied so far.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(setOf("Ping"), ChatManager.appliedSounds.keys)
        cache("Buzz", 4)
        // At 5900 ms the wait has not ended, so Buzz, cached after the first pass, is still
        // missing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5900))
        assertEquals(setOf("Ping"), ChatManager.appliedSounds.keys)
        // Another 200 ms takes the clock to 6100 ms, past 6000. The second pass picks up Buzz, and
        // the job finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(setOf("Ping", "Buzz"), ChatManager.appliedSounds.keys)
        assertEquals(true, job.isCompleted)
    }

    @Test
    fun anEmptyOrRemovedSoundFileIsNoLongerApplied() {
        ChatManager.filesDir = activity.filesDir
        val ringtone = cache("Ringtone", 2)
        cache("Waiting", 2)
        ChatManager.applySounds()
        assertEquals(setOf("Ringtone", "Waiting"), ChatManager.appliedSounds.keys)
        // The file is truncated to zero bytes, and an empty file drops out of appliedSounds just
        // as the deleted Waiting file does.
        ringtone.writeBytes(ByteArray(0))
        File(ChatManager.soundDirectory, "Waiting.mp3").delete()
        ChatManager.applySounds()
        assertEquals(emptySet<String>(), ChatManager.appliedSounds.keys)
    }
}
