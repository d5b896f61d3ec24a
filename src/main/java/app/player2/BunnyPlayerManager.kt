package app.player2

import android.app.Activity
import android.app.PictureInPictureParams
import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.View
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import f.f.a.b.f2.d0
import f.f.a.b.f2.u
import f.f.a.b.h2.d_2
import f.f.a.b.h2.f_2
import f.f.a.b.j0
import f.f.a.b.l0
import f.f.a.b.n0
import f.f.a.b.r1

/**
 * One player of the video player plugin, made by its `initialize` call and keyed by [playerId].
 * It owns the player and the view the platform view shows, and reports what happens through
 * [onEvent] (the plugin forwards it to Dart on the main thread).
 */
class BunnyPlayerManager(
    private val context: Context,
    val playerId: Int,
    private val onEvent: (PlayerEvent) -> Unit,
) {
    private val tag = "BunnyPlayerManager#$playerId"

    /** The host activity, for picture-in-picture; set and cleared by the plugin. */
    var activity: Activity? = null

    /** An initialize started and the player is not ready yet. */
    var isLoading = false
        private set

    /** The player has a source prepared. */
    var isReady = false
        private set

    /** Disposed: the player is released and the manager takes no more calls. */
    var isDestroyed = false
        private set

    /** The player's view is in a window (shown by a platform view). */
    var isAttached = false
        private set

    private var player: r1? = null
    private var playerView: PlayerView? = null
    private var url: String? = null
    private var headers: Map<*, *> = emptyMap<String, String>()
    private var inPip = false

    var looping = false
        private set
    var playbackSpeed = 1.0
        private set
    var volume = 1.0
        private set

    /** The tallest rendition played, lines; Int.MAX_VALUE leaves it to the player. */
    var maxHeight = Int.MAX_VALUE
        private set

    /**
     * Takes the arguments of the Dart side's initialize: "url" (with "headers") is the video to
     * play; "autoPlay" starts it, "looping" repeats it. A repeat initialize replaces the source.
     */
    fun initialize(args: Map<String, Any?>) {
        if (isDestroyed) {
            emitError("player_disposed", "Player $playerId is disposed")
            return
        }
        val source = args["url"] as? String
        if (source.isNullOrEmpty()) {
            emitError("invalid_source", "initialize needs a url")
            return
        }
        url = source
        headers = args["headers"] as? Map<*, *> ?: emptyMap<String, String>()
        looping = args["looping"] as? Boolean ?: false
        isLoading = true
        isReady = false
        onEvent(PlaybackEvent("loading"))
        val p = player ?: newPlayer().also { player = it }
        playerView?.player = p
        prepare(p, source, resetPosition = true)
        if (args["autoPlay"] as? Boolean == true) play()
    }

    fun play() = withPlayer("play") {
        it.q(true)
        onEvent(PlaybackEvent("playing"))
    }

    fun pause() = withPlayer("pause") {
        it.q(false)
        onEvent(PlaybackEvent("paused"))
    }

    fun seekTo(positionMs: Long) = withPlayer("seekTo") {
        it.h(it.p(), positionMs.coerceAtLeast(0L))
        onEvent(ProgressEvent(it.J(), it.J(), 0L))
    }

    fun setMaxHeight(height: Int) {
        maxHeight = height
    }

    fun setPlaybackSpeed(speed: Double) {
        if (speed <= 0.0) {
            emitError("invalid_speed", "Playback speed must be above 0: $speed")
            return
        }
        playbackSpeed = speed
    }

    fun setVolume(value: Double) {
        volume = value.coerceIn(0.0, 1.0)
    }

    fun setLoopingFromHost(value: Boolean) {
        looping = value
    }

    /** Plays the same video from a newly signed URL, keeping the position and play state. */
    fun refreshSignedUrl(newUrl: String) = withPlayer("refreshSignedUrl") {
        if (newUrl.isEmpty()) {
            emitError("invalid_source", "refreshSignedUrl needs a url")
            return@withPlayer
        }
        val window = it.p()
        val position = it.J()
        url = newUrl
        prepare(it, newUrl, resetPosition = false)
        it.h(window, position)
    }

    fun enterPip() {
        val host = activity
        if (host == null) {
            emitError("pip_activity_missing", "Cannot enter PiP without a foreground activity")
            return
        }
        if (host.isFinishing || host.isDestroyed) {
            emitError("pip_activity_invalid", "Cannot enter PiP from a finishing activity")
            return
        }
        if (!host.packageManager.hasSystemFeature("android.software.picture_in_picture")) {
            emitError("pip_unsupported", "Device does not support Picture-in-Picture")
            return
        }
        runCatching { host.enterPictureInPictureMode(PictureInPictureParams.Builder().build()) }
            .onSuccess { entered -> if (entered) setInPipAndReapplyFairplay(true) }
            .onFailure { e -> emitError("native_exception", e.message ?: "Operation failed: enterPictureInPicture") }
    }

    fun exitPip() {
        setInPipAndReapplyFairplay(false)
    }

    /** Records whether this player is the one shown in picture-in-picture, telling Dart of a change. */
    fun setInPipAndReapplyFairplay(value: Boolean) {
        if (inPip == value) return
        inPip = value
        playerView?.setUseController(!value)
        onEvent(PipEvent(value))
    }

    /** The view the platform view shows: made once, styled by [config] each time it is asked for. */
    fun getOrCreatePlayerView(context: Context, config: PlayerConfig): View {
        val view = playerView ?: PlayerView(context).also { created ->
            created.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    isAttached = true
                }

                override fun onViewDetachedFromWindow(v: View) {
                    isAttached = false
                }
            })
            created.player = player
            playerView = created
        }
        view.setUseController(config.showNativeControls && !inPip)
        view.keepScreenOn = config.keepScreenOn
        view.setBackgroundColor(config.playerBackgroundColorArgb)
        return view
    }

    fun dispose() {
        if (isDestroyed) return
        isDestroyed = true
        isLoading = false
        isReady = false
        player?.G0()
        player = null
        playerView?.player = null
        playerView = null
        onEvent(PlaybackEvent("idle"))
    }

    private fun newPlayer(): r1 =
        n0.newSimpleInstance(l0(context), f_2(d_2.d_3(DefaultBandwidthMeter())), j0())

    private fun prepare(p: r1, source: String, resetPosition: Boolean) {
        val uri = Uri.parse(source)
        val factory = DefaultHttpDataSourceFactory(headers["User-Agent"] as? String ?: "BunnyVideoPlayer")
        val media: d0 = if (uri.lastPathSegment?.endsWith(".m3u8") == true) {
            HlsMediaSource.Factory(factory).a(uri)
        } else {
            u.b(factory).a(uri)
        }
        p.F0(media, resetPosition, resetPosition)
        isLoading = false
        isReady = true
        onEvent(PlaybackEvent("ready"))
    }

    private inline fun withPlayer(operation: String, block: (r1) -> Unit) {
        val p = player
        if (p == null || isDestroyed) {
            emitError("player_not_ready", "Player is not initialized ($operation)")
            return
        }
        runCatching { block(p) }.onFailure { e ->
            Log.e(tag, "Operation failed: $operation", e)
            emitError("native_exception", e.message ?: "Operation failed: $operation")
        }
    }

    private fun emitError(code: String, message: String) {
        onEvent(ErrorEvent(code, message))
    }
}
