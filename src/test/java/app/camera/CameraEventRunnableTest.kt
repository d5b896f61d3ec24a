/*
 * Exercises CameraEventRunnable in two modes. Built with the plugin, it sends a playback event as
 * a channel message to the Dart side. Built with a set of listener holders, it delivers a listener
 * event to every holder that is not released and records the given flag, except -1.
 */
package app.camera

import app.listeners.ListenerHolder
import app.player2.DownloadCodec
import app.player2.PlaybackEvent
import com.zenbenia.videoplayer.BunnyVideoPlayerPlugin
import events.ListenerEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import player.Cues
import player.PlayerListener
import java.util.concurrent.CopyOnWriteArraySet
import uk.elvivel.pathfinder.MainActivity

@RunWith(RobolectricTestRunner::class)
class CameraEventRunnableTest {
    @Test
    fun playerEventIsReportedToDartThroughThePluginMainActivityRegistered() {
        // Setting up the activity creates the engine and registers the plugin, which the test then
        // fetches from the engine's plugin registry.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val heard = mutableListOf<Any?>()
        // The handler stands in for the Dart side: it decodes the incoming list, keeps its first
        // element, and replies with a single null.
        activity.flutterEngine.dartExecutor.setDartMessageHandler(EVENTS + "onPause") { message, reply ->
            heard.add((DownloadCodec.INSTANCE.decodeMessage(message) as List<*>)[0])
            reply.reply(DownloadCodec.INSTANCE.encodeMessage(listOf<Any?>(null)))
        }
        val plugin = activity.flutterEngine.plugins.get(BunnyVideoPlayerPlugin::class.java) as BunnyVideoPlayerPlugin

        CameraEventRunnable(plugin, 4, PlaybackEvent("paused"), 12).run()
        // The message is delivered through the main looper, so the looper is idled before
        // checking.
        shadowOf(Looper.getMainLooper()).idle()

        // The id passed as the Int 4 is heard as 4L after encoding and decoding.
        assertEquals(listOf<Any?>(4L), heard)
    }

    @Test
    fun listenerEventSkipsReleasedHoldersAndRecordsNoFlagForMinusOne() {
        val frames = mutableListOf<String>()
        fun holder(name: String) = ListenerHolder(object : PlayerListener {
            override fun onRenderedFirstFrame() { frames += name }
            override fun onCues(cues: Cues) = Unit
        })
        val live = holder("live")
        val released = holder("released").apply { released = true }
        val holders = CopyOnWriteArraySet(listOf(live, released))

        // With -1 the listener is still called but no flag is stored; with 26 the flag is appended
        // and notified is set.
        CameraEventRunnable(holders, -1, ListenerEvent(29), 1).run()
        CameraEventRunnable(holders, 26, ListenerEvent(29), 1).run()

        // The released holder never gets onRenderedFirstFrame, so only "live" appears, once per
        // run.
        assertEquals(listOf("live", "live"), frames)
        assertEquals(listOf(26), live.flags)
        assertEquals(true, live.notified)
        assertEquals(listOf<Int>(), released.flags)
    }

    private companion object {
        const val EVENTS = "dev.flutter.pigeon.bunny_video_player.BunnyVideoPlayerEventApi."
    }
}
