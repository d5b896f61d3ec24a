package app.camera

import app.player2.DownloadCodec
import app.player2.PlaybackEvent
import com.zenbenia.videoplayer.BunnyVideoPlayerPlugin
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import uk.elvivel.pathfinder.MainActivity

@RunWith(RobolectricTestRunner::class)
class CameraEventRunnableTest {
    @Test
    fun playerEventIsReportedToDartThroughThePluginMainActivityRegistered() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val heard = mutableListOf<Any?>()
        activity.flutterEngine.dartExecutor.setDartMessageHandler(EVENTS + "onPause") { message, reply ->
            heard.add((DownloadCodec.INSTANCE.decodeMessage(message) as List<*>)[0])
            reply.reply(DownloadCodec.INSTANCE.encodeMessage(listOf<Any?>(null)))
        }
        val plugin = activity.flutterEngine.plugins.get(BunnyVideoPlayerPlugin::class.java) as BunnyVideoPlayerPlugin

        CameraEventRunnable(plugin, 4, PlaybackEvent("paused"), 12).run()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf<Any?>(4L), heard)
    }

    private companion object {
        const val EVENTS = "dev.flutter.pigeon.bunny_video_player.BunnyVideoPlayerEventApi."
    }
}
