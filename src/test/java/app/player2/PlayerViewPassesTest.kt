/*
 * Runs the video player's passes over a controller's view tree and checks the results. The passes
 * hide views that hold no video surface, hide the seek preview, and style the controls and time
 * bar from a PlayerConfig. Other tests create and attach the player view and route speed,
 * play/pause and picture-in-picture actions, checking the events each one reports. The shared
 * VideoPlayer drops events, so tests that check reports build their own with a collecting
 * callback.
 */
package app.player2

import android.content.Context
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.TextView
import app.player.BunnyVideoController
import net.zenbenia.bunnystreamplayer.ui.widget.BunnyTimeBarPreview
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import player.PlayerState
import player.VideoPlayer

@RunWith(RobolectricTestRunner::class)
class PlayerViewPassesTest {
    /**
     * JUnit makes a new instance per test, so this player, with its pendingInit and playerView,
     * starts fresh in every test.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    private val manager = VideoPlayer(context, 1) {}

    @Test
    fun hidingNonVideoViewsKeepsOnlyTheSurfaceChain() {
        val controller = BunnyVideoController(context)
        val surface = SurfaceView(context)
        val overlay = ImageView(context)
        val videoGroup = FrameLayout(context).apply { addView(surface); addView(overlay) }
        controller.addView(videoGroup)
        // Calling run() directly performs the hiding pass at once, with no looper idling.
        DelayedRunner(manager, controller, 1).run()
        // The player view holds no surface, so it goes; the group holding the surface stays and
        // only its other child goes.
        assertEquals(View.GONE, BunnyVideoController.getPlayerView(controller).visibility)
        assertEquals(View.VISIBLE, videoGroup.visibility)
        assertEquals(View.VISIBLE, surface.visibility)
        assertEquals(View.GONE, overlay.visibility)
    }

    @Test
    fun refreshingHidesAndDisablesTheSeekPreview() {
        val controller = BunnyVideoController(context)
        val preview = BunnyTimeBarPreview(context)
        // The duration text shows the pass leaves other children alone: it stays visible and
        // enabled.
        val duration = TextView(context).apply { id = R.id.exo_duration }
        BunnyVideoController.getPlayerView(controller).apply { addView(preview); addView(duration) }
        ViewRefresher(manager, controller, 0).run()
        assertEquals(View.GONE, preview.visibility)
        assertEquals(View.VISIBLE to true, duration.visibility to duration.isEnabled)
        // Besides going GONE, the preview is made fully transparent, disabled and not clickable,
        // while the player view itself stays visible.
        assertEquals(0f, preview.alpha)
        assertFalse(preview.isEnabled)
        assertFalse(preview.isClickable)
        assertEquals(View.VISIBLE, BunnyVideoController.getPlayerView(controller).visibility)
    }

    /** A progress bar as the stream library's: found by its class name, coloured through its setter. */
    class PlayedTimeBar(context: Context) : View(context) {
        var played = 0
        fun setPlayedColor(color: Int) { played = color }
    }

    @Test
    fun bindingTheControlsStylesThemFromTheViewsConfig() {
        val controller = BunnyVideoController(context)
        val playPause = ImageView(context).apply { id = R.id.bunny_play_pause }
        val position = TextView(context).apply { id = R.id.exo_position }
        val volume = ImageView(context).apply { id = R.id.bunny_volume }
        val bar = PlayedTimeBar(context)
        listOf(playPause, position, volume, bar).forEach(controller::addView)
        // Of these colours, the assertions below tie GREEN to the played part of both bars, RED to
        // the oval behind play/pause and BLUE to the position text.
        val config = PlayerConfig(
            true, true, true, false, true, true, true, true, true, true, false, false, true, Color.BLACK,
            Color.GREEN, null, null, null, Color.RED, Color.BLUE, Color.YELLOW, 0, 0, 0, 0, -4, true, 96, 0.75,
        )
        ControlsBinder(null, manager, controller, config).run()
        // The volume button is off; the play/pause button gets its tint as an oval behind it.
        assertEquals(View.GONE, volume.visibility)
        assertEquals(View.VISIBLE, playPause.visibility)
        assertEquals(Color.RED, (playPause.background as GradientDrawable).color!!.defaultColor)
        assertEquals(Color.BLUE, position.currentTextColor)
        // The played part takes the track colour ahead of the progress bar colour.
        assertEquals(Color.GREEN, bar.played)
        // The player view's own time bar is coloured too: played part and scrubber.
        val timeBar = BunnyVideoController.getPlayerView(controller).timeBar
        assertEquals(Color.GREEN, timeBar.playedColor)
        assertEquals(Color.GREEN, timeBar.scrubberColor)
    }

    @Test
    fun theProgressBarColoursReachThePlayerViewsTimeBar() {
        val timeBar = BunnyVideoController.getPlayerView(BunnyVideoController(context)).timeBar
        // The shared config has every colour null, and this copy sets only track, buffered and
        // background. The track colour serves both the played part and the scrubber, buffered goes
        // to the buffered part and background to the unplayed part.
        val colours = config.copy(controlsTrackColorArgb = Color.GREEN, controlsBufferedColorArgb = Color.GRAY,
            controlsBackgroundColorArgb = Color.DKGRAY)
        manager.applyProgressBarColors(timeBar, colours)
        assertEquals(listOf(Color.GREEN, Color.GREEN, Color.GRAY, Color.DKGRAY),
            listOf(timeBar.playedColor, timeBar.scrubberColor, timeBar.bufferedColor, timeBar.unplayedColor))
    }

    private val config = PlayerConfig(
        false, true, true, true, true, true, true, true, true, true, false, false, true, Color.BLACK,
        null, null, null, null, null, null, null, 0, 0, 0, 0, -4, true, 96, 0.75,
    )

    @Test
    fun theManagerMakesAStyledViewAndInitializesItOnceBothAreThere() {
        manager.pendingInit = PlayerState("vz.example.net", "abc", null, null, null, 0, 0, 1, null, null, true, false, 0, false)
        val view = manager.getOrCreatePlayerView(context, config)
        assertEquals("https://vz.example.net/abc/playlist.m3u8", view.source)
        assertEquals(Color.BLACK, (view.background as android.graphics.drawable.ColorDrawable).color)
        // Controls off: the non-video children are hidden on a later pass (500 ms), and the same
        // view comes back on the next call.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        assertEquals(View.GONE, BunnyVideoController.getPlayerView(view).visibility)
        assertEquals(view, manager.getOrCreatePlayerView(context, config))
    }

    @Test
    fun inAWindowTheViewRunsWaitingWorkAndTakenOutLetsItsPlayerGo() {
        // A real activity gives the view a window, so attach and detach happen through the view
        // system.
        val activity = org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        manager.pendingInit = PlayerState("cdn.test", "v", null, null, null, 0, 0, 1, null, null, true, false, 0, false)
        val view = manager.getOrCreatePlayerView(activity, config)
        var ran = false
        // Set before the view is attached: attaching runs it, gives the view a scope and marks the
        // manager attached.
        view.pendingAction = { ran = true }
        activity.setContentView(view)
        assertTrue(ran && view.scope != null && manager.isAttached)
        (view.parent as android.view.ViewGroup).removeView(view)
        // Removing the view from its parent clears isAttached and the camera's url.
        assertFalse(manager.isAttached)
        assertEquals(null, view.camera.url)
    }

    /** A stream player as the library's: its speed set through setSpeed(float); no volume setter. */
    class SpeedPlayer : BunnyVideoController.Releasable {
        var rate = 0f
        fun setSpeed(value: Float) { rate = value }
        override fun release() = Unit
    }

    @Test
    fun speedGoesToTheStreamPlayerAndIsReportedWhereNoneTakesIt() {
        val errors = mutableListOf<PlayerEvent>()
        val manager = VideoPlayer(context, 2) { errors += it }
        val player = SpeedPlayer()
        manager.playerView = BunnyVideoController(context).apply { bunnyPlayer = player }
        // The speed-first constructor sets 1.5 on the stream player. The player-first one on the
        // next line carries 0.5 as a volume, which SpeedPlayer has no setter for, so its rate
        // stays 1.5 and nothing is reported.
        SpeedVolumeAction(1.5, manager).invoke()
        SpeedVolumeAction(manager, 0.5).invoke()
        assertEquals(1.5f, player.rate)
        // A volume nothing takes is only logged; a speed nothing takes is reported.
        assertEquals(emptyList<PlayerEvent>(), errors)
        manager.playerView = BunnyVideoController(context)
        // A controller with no stream player leaves the speed unhandled, which is reported as a
        // single speed_unsupported error.
        SpeedVolumeAction(2.0, manager).invoke()
        assertEquals(listOf(ErrorEvent("speed_unsupported", "Speed control is not supported by this Bunny SDK build")), errors)
    }

    @Test
    fun theToggleDrivesTheViewsPlayerAndAMissingViewIsReported() {
        val events = mutableListOf<PlayerEvent>()
        val manager = VideoPlayer(context, 3) { events += it }
        // With no player view yet, this call only reports player_not_ready.
        manager.withPlayerView("play", PlayerToggle(manager, 1))
        manager.playerView = BunnyVideoController(context).apply { camera.prepare("https://cdn.test/v/playlist.m3u8", 0, 60_000) }
        // Toggle 1 starts playback and sets isResuming, and toggle 0 below pauses and clears it;
        // each reports its playback event in call order.
        manager.withPlayerView("play", PlayerToggle(manager, 1))
        assertTrue(manager.playerView!!.camera.isPlaying && manager.isResuming)
        manager.withPlayerView("pause", PlayerToggle(manager, 0))
        assertFalse(manager.playerView!!.camera.isPlaying || manager.isResuming)
        assertEquals(
            listOf(ErrorEvent("player_not_ready", "Player view is not created yet"), PlaybackEvent("playing"), PlaybackEvent("paused")),
            events,
        )
    }

    @Test
    fun deferredPipChangesSetTheStateAndReportItAndHolderSignalsReachTheirSink() {
        val heard = mutableListOf<PlayerEvent>()
        // Starting destroyed shows that the deferred picture-in-picture change clears isDestroyed
        // as it sets isReady and reports PipEvent(true).
        val manager = VideoPlayer(context, 4) { heard += it }.apply { isDestroyed = true }
        DeferredAction(manager, true, 0).invoke()
        assertTrue(manager.isReady && !manager.isDestroyed)
        assertEquals(listOf<PlayerEvent>(PipEvent(true)), heard)
        val sink = events.EventChannel()
        DeferredAction(false, state.StateHolder { sink }).invoke()
        DeferredAction(true, state.StateHolder { sink }).invoke()
        // Across the false and the true call, the sink receives exactly one Unit: the first
        // receive gets it and the second finds the channel empty.
        assertEquals(Unit, sink.channel.tryReceive().getOrNull())
        assertTrue(sink.channel.tryReceive().isFailure)
    }
}
