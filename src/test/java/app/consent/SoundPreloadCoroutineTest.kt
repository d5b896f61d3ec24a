/*
 * Checks SoundPreloadCoroutine, which takes a map from NotificationSound to a source URL. It
 * downloads each sound lacking a non-empty cached file into ChatManager.soundDirectory as
 * <sound>.mp3, then applies whatever is cached. Sources here are file: URIs of local files written
 * by served, and a URI to a file that does not exist makes that download fail.
 */
package app.consent

import com.zoho.livechat.android.modules.core.domain.entities.Channel.CDN.NotificationSound
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import uk.elvivel.pathfinder.MainActivity

@RunWith(RobolectricTestRunner::class)
class SoundPreloadCoroutineTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Writes the text to a cache file and returns its file: URI as the download source.
     */
    private fun served(name: String, text: String) =
        File(activity.cacheDir, name).apply { writeText(text) }.toURI().toString()

    /**
     * The cached file is named from the enum's toString, so Buzz is cached as Buzz.mp3.
     */
    private fun cached(sound: NotificationSound) = File(ChatManager.soundDirectory, "$sound.mp3")

    @Test
    fun missingSoundsAreDownloadedCachedOnesKeptAndAllApplied() {
        ChatManager.filesDir = activity.filesDir
        // A non-empty cached Buzz means its source, "new-buzz", is never fetched.
        cached(NotificationSound.Buzz).apply { parentFile!!.mkdirs(); writeText("kept") }
        val sources = hashMapOf(
            NotificationSound.Ping to served("ping", "ping-sound"),
            NotificationSound.Buzz to served("buzz", "new-buzz"),
        )
        runBlocking { SoundPreloadCoroutine(sources).run(this) }
        assertEquals("ping-sound", cached(NotificationSound.Ping).readText())
        assertEquals("kept", cached(NotificationSound.Buzz).readText())
        assertEquals(setOf("Ping", "Buzz"), ChatManager.appliedSounds.keys)
    }

    @Test
    fun anEmptyCachedFileIsFetchedAgainAndAFailedDownloadIsLeftOut() {
        ChatManager.filesDir = activity.filesDir
        // An empty cached Ringtone counts as missing and is overwritten by the download.
        cached(NotificationSound.Ringtone).apply { parentFile!!.mkdirs(); writeText("") }
        val sources = hashMapOf(
            NotificationSound.Ringtone to served("ring", "ring-sound"),
            NotificationSound.Waiting to File(activity.cacheDir, "absent").toURI().toString(),
        )
        runBlocking { SoundPreloadCoroutine(sources).run(this) }
        assertEquals("ring-sound", cached(NotificationSound.Ringtone).readText())
        // A failed download leaves no file behind, and that sound is not applied.
        assertFalse(cached(NotificationSound.Waiting).exists())
        assertEquals(setOf("Ringtone"), ChatManager.appliedSounds.keys)
    }
}
