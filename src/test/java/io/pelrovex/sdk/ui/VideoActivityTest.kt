/*
 * Robolectric tests that launch VideoActivity through its own start helper and check the
 * orientation it requests, the kind of source it builds from the link, and how its player behaves
 * across stop and start. Every test builds the activity from the intent that start actually fired,
 * so the extras it reads are exactly the ones it writes itself.
 */
package io.pelrovex.sdk.ui

import android.content.pm.ActivityInfo
import com.google.android.exoplayer2.ui.PlayerView
import f.f.a.b.f2.k_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uk.elvivel.pathfinder.R

@RunWith(RobolectricTestRunner::class)
class VideoActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Calls start against the application and takes the launched intent back from the
     * application's shadow, so the controller is built with the real extras; the last start
     * argument is null in every test.
     */
    private fun open(url: String, orientation: String?) =
        Robolectric.buildActivity(VideoActivity::class.java, run {
            VideoActivity.start(app, url, orientation, null)
            shadowOf(app).nextStartedActivity
        })

    /**
     * Sets the activity up with no orientation and returns the kind string of the player's current
     * source, which the tests compare with hls, progressive or dash.
     */
    private fun kindOf(url: String): String {
        val video = open(url, null).setup().get()
        val player = video.findViewById<PlayerView>(R.id.player)!!.player!!
        return (player.source as k_2).kind
    }

    @Test
    fun theVideoScreenPlaysTheLinkInTheAskedOrientationAndReleasesOnStop() {
        // An .m3u8 link asked for in landscape must give a landscape request and an hls source;
        // pausing and then stopping must release the player.
        val controller = open("https://media.invalid/live/clip.m3u8", "landscape").setup()
        val video = controller.get()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, video.requestedOrientation)
        val player = video.findViewById<PlayerView>(R.id.player)!!.player!!
        assertEquals("hls", (player.source as k_2).kind)
        assertTrue(player.i())
        controller.pause().stop()
        assertTrue(player.isReleased)
        assertEquals(1, ActivityHelper.views(app, VideoActivity::class.java))
    }

    @Test
    fun theLastPathSegmentChoosesTheSourceKind() {
        // The kind follows the file suffix of the last path segment: .mp4 and .mp3 both give
        // progressive, .mpd gives dash, and the .m3u8 link in the first test gives hls.
        assertEquals("progressive", kindOf("https://media.invalid/a/clip.mp4"))
        assertEquals("progressive", kindOf("https://media.invalid/a/song.mp3"))
        assertEquals("dash", kindOf("https://media.invalid/a/manifest.mpd"))
    }

    @Test
    fun afterStopAndStartPlaybackGoesOnFromTheSavedPosition() {
        val controller = open("https://media.invalid/a/clip.mp4", null).setup()
        controller.get().findViewById<PlayerView>(R.id.player)!!.player!!.h(0, 5_000L)
        // The full pause, stop, start and resume cycle must hand back the 5_000L value given
        // before stopping, read from the player the activity holds after the cycle.
        controller.pause().stop().start().resume()
        val player = controller.get().findViewById<PlayerView>(R.id.player)!!.player!!
        assertEquals(5_000L, player.J())
    }

    @Test
    fun anUnknownOrientationLeavesTheDefault() {
        // An orientation string the activity does not recognise, such as sideways, leaves
        // requestedOrientation at UNSPECIFIED rather than failing.
        val video = open("https://media.invalid/a/clip.mp4", "sideways").setup().get()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, video.requestedOrientation)
    }
}
