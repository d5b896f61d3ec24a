package app.player2

import android.content.Context
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.player.BunnyVideoController
import net.zenbenia.bunnystreamplayer.ui.widget.BunnyTimeBarPreview
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlayerViewPassesTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val manager = BunnyPlayerManager(context, 1) {}

    @Test
    fun hidingNonVideoViewsKeepsOnlyTheSurfaceChain() {
        val controller = BunnyVideoController(context)
        val surface = SurfaceView(context)
        val overlay = ImageView(context)
        val videoGroup = FrameLayout(context).apply { addView(surface); addView(overlay) }
        controller.addView(videoGroup)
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
        BunnyVideoController.getPlayerView(controller).addView(preview)
        ViewRefresher(manager, controller, 0).run()
        assertEquals(View.GONE, preview.visibility)
        assertEquals(0f, preview.alpha)
        assertFalse(preview.isEnabled)
        assertFalse(preview.isClickable)
        assertEquals(View.VISIBLE, BunnyVideoController.getPlayerView(controller).visibility)
    }
}
