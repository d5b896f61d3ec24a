/*
 * Runs the video player plugin inside a Robolectric activity and plays Dart's part by sending
 * pigeon messages to the host API. Each event Dart would hear is caught by a handler on its
 * channel and logged as a method name with its first argument. A player is made by initialize
 * under an id, and a platform view whose params name that id shows that player. Later calls for
 * the id change the view's player, and they report through the logged events. Picture-in-picture
 * needs the system feature, and only one player holds it at a time.
 */
package com.zenbenia.videoplayer

import app.player2.DownloadCodec
import app.player2.ErrorInfo
import app.player2.InitializeRequest
import app.player2.PlayerCodec
import app.player2.PlayerMode
import app.player2.PlayerModeEvent
import app.player2.PositionUpdate
import app.player2.RefreshSignedUrlRequest
import app.player.BunnyVideoController
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformViewsController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.elvivel.pathfinder.DartSide
import uk.elvivel.pathfinder.DartSide.Answer
import uk.elvivel.pathfinder.MainActivity

@RunWith(RobolectricTestRunner::class)
class BunnyVideoPlayerPluginTest {
    /**
     * Rebuilt before each test, so players, views and the event log start empty.
     */
    private lateinit var activity: MainActivity
    private lateinit var dart: DartSide
    /** The event API's calls Dart heard, as (method, arguments). */
    private val heard = mutableListOf<Pair<String, Any?>>()

    /**
     * The cast only lets the pigeon codec be handed to DartSide as a codec of any value.
     */
    @Suppress("UNCHECKED_CAST")
    private val codec = PlayerCodec.INSTANCE as MessageCodec<Any?>

    @Before
    fun start() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        dart = DartSide(activity)
        // One handler per event method, each on the event API's channel prefix plus the method
        // name.
        for (method in listOf("onPlay", "onPause", "onBufferStart", "onBufferEnd", "onError", "onStateChanged", "onPipEntered", "onPipExited")) {
            activity.flutterEngine.dartExecutor.setDartMessageHandler(EVENTS + method) { message, reply ->
                heard.add(method to (DownloadCodec.INSTANCE.decodeMessage(message) as List<*>)[0])
                // Each event gets a one-element list holding null, the same reply shape the tests
                // expect from void API calls.
                reply.reply(DownloadCodec.INSTANCE.encodeMessage(listOf<Any?>(null)))
            }
        }
    }

    /**
     * Sends the argument as a one-element list and returns the decoded reply, e.g. listOf(null)
     * for a call with no result. It then settles, so work the host posted has run before the next
     * step checks anything.
     */
    private fun call(method: String, argument: Any?): Any? = dart.message(API + method, codec, listOf(argument)).also { dart.settle() }

    private fun createView(viewType: String, id: Int, params: Map<String, Any?>?): Answer {
        val encoded = params?.let { StandardMessageCodec.INSTANCE.encodeMessage(it) }
        // The codec's buffer is left at its end, so it is rewound before its remaining bytes are
        // copied into the array that the create call carries as the view's params.
        val bytes = encoded?.let { it.rewind().let { _ -> ByteArray(it.remaining()).also { array -> it.get(array) } } }
        return dart.call(PlatformViewsController.CHANNEL, "create", mapOf("id" to id, "viewType" to viewType, "params" to bytes))
    }

    /**
     * A request with only the id, url, autoplay and looping set and every other field left off.
     */
    private fun request(id: Long, url: String?, autoPlay: Boolean, looping: Boolean = false) =
        InitializeRequest(id, url, null, autoPlay, looping, false, false, null, null, null)

    @Test
    fun initializeThenPlatformViewShowsTheStreamVideo() {
        // With autoplay on, initialize reports onBufferStart and then onPlay, and no onBufferEnd.
        assertEquals(listOf<Any?>(null), call("initialize", request(7, "https://cdn.test/play/12/vid-1?token=a", true, looping = true)))
        assertEquals(listOf("onBufferStart" to 7L, "onPlay" to 7L), heard)
        assertEquals(Answer.Success(3), createView("bunny_video_player_view", 3, mapOf("playerId" to 7)))
        // The platform view is a container, and the player's view is its first child.
        val container = activity.flutterEngine.platformViewsController.getPlatformViewById(3).view as android.view.ViewGroup
        val view = container.getChildAt(0) as BunnyVideoController
        assertEquals("https://cdn.test/vid-1/playlist.m3u8", view.player.url)
        assertEquals(true, view.player.isPlaying)
        assertEquals(true, view.player.isLooping)
        heard.clear()
        call("pause", 7L)
        // A newly signed URL plays the same video on.
        call("refreshSignedUrl", RefreshSignedUrlRequest(7, "https://cdn.test/play/12/vid-1?token=b"))
        call("dispose", 7L)
        assertEquals(listOf("onPause" to 7L, "onPlay" to 7L), heard)
        // Disposing clears the view player's url.
        assertNull(view.player.url)
    }

    @Test
    fun callsForUnknownPlayersAreIgnoredAndBadInitializeIsReported() {
        // Calls for an id that was never initialized still answer with a null result and report
        // nothing.
        assertEquals(listOf<Any?>(null), call("play", 99L))
        assertEquals(listOf<Any?>(null), call("setQuality", PlayerModeEvent(99, PlayerMode.Q720)))
        assertEquals(emptyList<Pair<String, Any?>>(), heard)
        // A null url fails to parse, so initialize reports invalid_url. No player is kept, and the
        // refresh that follows then reports invalid_state.
        call("initialize", request(5, null, false))
        call("refreshSignedUrl", RefreshSignedUrlRequest(5, "https://cdn.test/play/12/vid-1"))
        assertEquals(listOf(
            "onError" to ErrorInfo(5, "invalid_url", "Failed to parse Bunny signed URL"),
            "onError" to ErrorInfo(5, "invalid_state", "Cannot refresh signed URL before initialize"),
        ), heard)
        // A disposed id may be initialized again: it gets a new player.
        call("initialize", request(6, "https://media.test/play/3/v", false))
        call("dispose", 6L)
        // The first player's events are cleared here, so only the second initialize's events are
        // checked.
        heard.clear()
        call("initialize", request(6, "https://media.test/play/3/v", false))
        // Without autoplay, initialize reports buffer start and end but no play.
        assertEquals(listOf("onBufferStart" to 6L, "onBufferEnd" to 6L), heard)
    }

    @Test
    fun qualitySpeedVolumeAndLoopingGoToTheViewsPlayer() {
        call("initialize", request(4, "https://media.test/play/3/c", false))
        // A quality chosen before the view is shown caps the player the view gets.
        call("setQuality", PlayerModeEvent(4, PlayerMode.Q480))
        createView("bunny_video_player_view", 8, mapOf("playerId" to 4))
        val player = (activity.flutterEngine.platformViewsController.getPlatformViewById(8).view as android.view.ViewGroup)
            .let { (it.getChildAt(0) as BunnyVideoController).player }
        // Q480 caps only the height.
        assertEquals(480, player.trackSelectionParameters.maxVideoHeight)
        call("setQuality", PlayerModeEvent(4, PlayerMode.Q720))
        assertEquals(720, player.trackSelectionParameters.maxVideoHeight)
        // Width stays unlimited at every quality.
        assertEquals(Int.MAX_VALUE, player.trackSelectionParameters.maxVideoWidth)
        call("setQuality", PlayerModeEvent(4, PlayerMode.AUTO))
        // AUTO lifts the height cap back to Int.MAX_VALUE.
        assertEquals(Int.MAX_VALUE, player.trackSelectionParameters.maxVideoHeight)
        // Speed, volume and looping go to the same player, and no error is heard.
        heard.clear()
        call("setPlaybackSpeed", app.player2.SetSpeedRequest(4, 1.5))
        call("setVolume", app.player2.SetVolumeRequest(4, 0.5))
        call("setLooping", app.player2.PlayerFlagEvent(4, true))
        // Speed and volume are sent as doubles and read back from the player as floats.
        assertEquals(Triple(1.5f, 0.5f, true), Triple(player.speed, player.volume, player.isLooping))
        assertEquals(emptyList<Any>(), heard)
    }

    @Test
    fun pictureInPictureHasOneOwnerAndNeedsTheFeature() {
        call("initialize", request(1, "https://media.test/play/3/a", false))
        call("initialize", request(2, "https://media.test/play/3/b", false))
        heard.clear()
        // The picture_in_picture system feature is not yet set, so the request is refused.
        call("enterPictureInPicture", 1L)
        assertEquals("onError", heard.single().first)
        // The refusal is the only event heard, an onError whose code is pip_unsupported.
        assertEquals("pip_unsupported", (heard.single().second as ErrorInfo).code)
        heard.clear()
        shadowOf(activity.packageManager).setSystemFeature("android.software.picture_in_picture", true)
        call("enterPictureInPicture", 1L)
        // Player 1 holds picture-in-picture, so player 2 entering first makes player 1 exit.
        call("enterPictureInPicture", 2L)
        // Entering is reported, with no play for a player that was not playing; the earlier owner is made to leave.
        assertEquals(listOf("onPipEntered" to 1L, "onPipExited" to 1L, "onPipEntered" to 2L), heard)
    }

    @Test
    fun seekPlayAndLeavingPictureInPictureAsDartSendsThem() {
        call("initialize", request(9, "https://media.test/play/3/d", false))
        createView("bunny_video_player_view", 5, mapOf("playerId" to 9))
        // The view's posted first initialize runs before Dart's next call.
        dart.settle()
        val player = (activity.flutterEngine.platformViewsController.getPlatformViewById(5).view as android.view.ViewGroup)
            .let { (it.getChildAt(0) as BunnyVideoController).player }
        call("seekTo", PositionUpdate(9, 42_000))
        // The seek position is in milliseconds, as the player's currentPosition reads it.
        assertEquals(42_000L, player.currentPosition)
        // A seek without a position goes back to the start.
        call("seekTo", PositionUpdate(9, null))
        assertEquals(0L, player.currentPosition)
        heard.clear()
        call("play", 9L)
        assertEquals(true, player.isPlaying)
        shadowOf(activity.packageManager).setSystemFeature("android.software.picture_in_picture", true)
        call("enterPictureInPicture", 9L)
        call("exitPictureInPicture", 9L)
        assertEquals(listOf("onPlay" to 9L, "onPlay" to 9L, "onPipEntered" to 9L, "onPipExited" to 9L), heard)
    }

    @Test
    fun embeddedViewsTakeTheirIdOrTheDefault() {
        // An embedded view's params name its id, which ends up as the view's tag.
        assertEquals(Answer.Success(1), createView(MainActivity.EMBEDDED_VIEW_TYPE, 1, mapOf("embeddedId" to "home")))
        // Null params give the tag defaultId.
        assertEquals(Answer.Success(2), createView(MainActivity.EMBEDDED_VIEW_TYPE, 2, null))
        val controller = activity.flutterEngine.platformViewsController
        assertEquals("home", controller.getPlatformViewById(1).view.tag)
        assertEquals("defaultId", controller.getPlatformViewById(2).view.tag)
    }

    companion object {
        /**
         * Host API calls go to this prefix plus the method name, e.g.
         * ...BunnyVideoPlayerApi.initialize.
         */
        const val API = "dev.flutter.pigeon.bunny_video_player.BunnyVideoPlayerApi."
        /**
         * Events for Dart go to this prefix plus the method name, which is the channel that
         * start() listens on.
         */
        const val EVENTS = "dev.flutter.pigeon.bunny_video_player.BunnyVideoPlayerEventApi."
    }
}
