/*
 * Drives the audio message player end to end against a chat-session manager singleton that each
 * test fills with a messenger holding one session and one message whose local path is a cache
 * file. Each test builds a player with a hand-made lifecycle owner and a downloader, records
 * listener callbacks as strings, and compares the recorded order. The first test covers download,
 * proximity routing, running to the end and stopping on leaving the screen. The second covers
 * restarting and a player error. signOut clears the messenger and deletes the file so no test
 * inherits the other's state.
 */
package com.belrozo.videobox.util

import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.belrozo.videobox.ptapp.mm.IMAudioSessionMgr
import com.belrozo.videobox.ptapp.mm.ZoomBuddy
import com.belrozo.videobox.ptapp.mm.ZoomChatSession
import com.belrozo.videobox.ptapp.mm.ZoomMessage
import com.belrozo.videobox.ptapp.mm.ZoomMessenger
import com.belrozo.videobox.view.mm.MMMessageItem
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.util.DataSource
import us.zoom.proguard.AudioDownloadCallback
import us.zoom.proguard.AudioDownloader
import us.zoom.proguard.ChatSessionManager

@RunWith(RobolectricTestRunner::class)
class MMAudioMessagePlayerTest {

    /**
     * Process-wide singleton: each test installs its own messenger on it, and signOut sets it back
     * to null.
     */
    private val inst = ChatSessionManager.getInstance()
    /**
     * The message's local file path points here. The first test's downloader writes it and the
     * second test writes it before playing.
     */
    private val file = File(RuntimeEnvironment.getApplication().cacheDir, "voice.amr")
    /**
     * The registry is moved by hand. The first test sets RESUMED before building the player and
     * later drops to STARTED to trigger the stop.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override fun getLifecycle(): Lifecycle = registry
    }

    @After
    fun signOut() {
        inst.zoomMessenger = null
        file.delete()
    }

    @Test
    fun aVoiceMessageIsDownloadedThenPlayedToItsEnd() {
        // The player is built for session "ann@x", which matches this session, so it can find
        // message "v1" and its local path.
        inst.zoomMessenger = ZoomMessenger(0).apply {
            val ann = ZoomBuddy("ann@x", "Ann")
            addSession(ZoomChatSession("ann@x", ann).apply {
                addMessage(ZoomMessage("v1", "ann@x", "", 1000L).addLocalFilePath(file.path))
            })
        }
        owner.registry.currentState = Lifecycle.State.RESUMED
        val downloads = mutableListOf<String>()
        // Records the id, writes the file and calls back at once, so download and playback both
        // finish inside play().
        val downloader = object : AudioDownloader {
            override fun download(message: MMMessageItem, callback: AudioDownloadCallback) {
                downloads += message.messageId
                file.writeText("voice")
                callback.onDownloaded(message)
            }
        }
        // Callback names in arrival order. The assertions compare either the whole list or its
        // last entry.
        val events = mutableListOf<String>()
        val player = MMAudioMessagePlayer(RuntimeEnvironment.getApplication(), owner, "ann@x", downloader)
        player.listener = object : MMAudioMessagePlayer.PlaybackListener {
            override fun onPlayRequested(item: MMMessageItem) { events += "requested" }
            override fun onPlayPrepared(item: MMMessageItem) { events += "prepared" }
            override fun onPlayStarted(item: MMMessageItem) { events += "started" }
            override fun onPlayStopped(item: MMMessageItem) { events += "stopped" }
            override fun onPlayFinished(item: MMMessageItem) { events += "finished" }
            override fun onPlayError(item: MMMessageItem, error: String) { events += "error" }
            override fun onPlayProgress(item: MMMessageItem, progress: Int, totalMs: Int) {}
        }

        // Adds a proximity sensor with a 5f range so the player has one to listen to. The 0f
        // reading sent later counts as near.
        val sensors = shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java))
        val proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY).also { shadowOf(it).setMaximumRange(5f) }
        sensors.addSensor(proximity)
        // A call-audio voice message (stream type 56) that is delivered (state 2), 7 seconds long.
        val item = MMMessageItem(inst).apply { messageId = "v1"; messageType = 56; messageState = 2; audioLength = 7 }
        player.play(item)
        // Exactly one download, for "v1", is expected.
        assertEquals(listOf("v1"), downloads)
        assertEquals(file.path, IMAudioSessionMgr.getInstance().playingFile)
        // The expected order is prepared, then requested, then started, not the order in which the
        // listener declares them.
        assertEquals(listOf("prepared", "requested", "started"), events)

        // Held to the ear (near), it plays through the earpiece, not the loudspeaker.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, floatArrayOf(0f)).build())
        assertFalse(IMAudioSessionMgr.getInstance().loudspeakerStatus)

        // Advancing the main looper by the item's seven seconds lets the audio run out and report
        // finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        assertEquals("finished", events.last())

        // Leaving the screen stops what plays.
        player.play(item)
        // Dropping from RESUMED to STARTED while playing clears the playing file and reports
        // stopped.
        owner.registry.currentState = Lifecycle.State.STARTED
        assertNull(IMAudioSessionMgr.getInstance().playingFile)
        assertEquals("stopped", events.last())
    }

    @Test
    fun aVoiceFileThatFailsWhilePlayingReportsTheError() {
        inst.zoomMessenger = ZoomMessenger(0).apply {
            addSession(ZoomChatSession("ann@x", ZoomBuddy("ann@x", "Ann")).apply {
                addMessage(ZoomMessage("v2", "ann@x", "", 1000L).addLocalFilePath(file.path))
            })
        }
        // The file exists before play, so the empty downloader below is never needed for playback
        // to start.
        file.writeText("voice")
        // Registers media info for this path (7000 ms duration, no preparation delay) so the
        // shadow player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.path), ShadowMediaPlayer.MediaInfo(7000, 0))
        val players = mutableListOf<ShadowMediaPlayer>()
        // Keeps every shadow player created, so the test can check the first one's state and fire
        // an error on the last.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        val events = mutableListOf<String>()
        val downloader = object : AudioDownloader {
            override fun download(message: MMMessageItem, callback: AudioDownloadCallback) {}
        }
        val player = MMAudioMessagePlayer(RuntimeEnvironment.getApplication(), owner, "ann@x", downloader)
        player.listener = object : MMAudioMessagePlayer.PlaybackListener {
            override fun onPlayRequested(item: MMMessageItem) {}
            override fun onPlayPrepared(item: MMMessageItem) {}
            override fun onPlayStarted(item: MMMessageItem) { events += "started" }
            override fun onPlayStopped(item: MMMessageItem) { events += "stopped" }
            override fun onPlayFinished(item: MMMessageItem) { events += "finished" }
            override fun onPlayError(item: MMMessageItem, error: String) { events += error }
            override fun onPlayProgress(item: MMMessageItem, progress: Int, totalMs: Int) {}
        }

        // A plain voice message (stream type 3) whose file is already here plays through MediaPlayer.
        val item = MMMessageItem(inst).apply { messageId = "v2"; messageType = 3; messageState = 2 }
        player.play(item)
        // Playing it again while it plays releases the first MediaPlayer.
        player.play(item)
        // The first MediaPlayer has reached END, which means it was released before the second one
        // started.
        assertEquals(ShadowMediaPlayer.State.END, players.first().state)
        // Fires an error with what=1 and extra=-1004 on the newest player.
        players.last().invokeErrorListener(1, -1004)
        // The error text is the formatted "what=…, extra=…" pair, and the error is followed by
        // finished.
        assertEquals(listOf("started", "stopped", "started", "what=1, extra=-1004", "finished"), events)
    }
}
