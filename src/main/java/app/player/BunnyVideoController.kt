/*
 * Wraps one BunnyPlayerImpl (camera) in a FrameLayout that holds a BunnyPlayerView. initialize and
 * the companion's prepare load a URL into camera, record it in source and set bunnyPlayer to a
 * PlayerHandle over that same player. syncPlayer then hands camera to the view and copies its play
 * state into keepScreenOn. releasePlayer is the one path that lets the player go, reached from
 * release and from the lifecycle observer.
 */
package app.player

import Dk.BunnyPlayerImpl
import android.content.Context
import android.widget.FrameLayout
import app.video.model.VideoModel
import icons.MetricsSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import net.zenbenia.bunnystreamplayer.ui.widget.BunnyPlayerView
import player.settings.PlayerOptions

/**
 * The view the stream player plays in. While attached it has a job and a scope for its work;
 * work asked for before that waits in pendingAction. It follows its screen's lifecycle and lets
 * the player go when the screen is destroyed.
 */
open class BunnyVideoController(context: Context) : FrameLayout(context) {
    /** What a player is let go through. */
    fun interface Releasable {
        fun release()
    }

    /** The player the view holds: the stream player it plays through, let go on release. */
    class PlayerHandle(val currentPlayer: BunnyPlayerImpl) : Releasable {
        /**
         * Every handle made here wraps the view's own camera, so releasing the handle releases
         * that player.
         */
        override fun release() = currentPlayer.release()

        /** The speed and the volume the manager sets (by these names) go to the player. */
        fun setSpeed(speed: Float) = currentPlayer.setSpeed(speed)

        fun setVolume(volume: Float) = currentPlayer.setVolume(volume)
    }

    var job: Job? = null

    var scope: CoroutineScope? = null

    /** Work to run once the view is attached and has a scope. */
    var pendingAction: (() -> Unit)? = null

    /** The player in use; null when none is. */
    var bunnyPlayer: Releasable? = null

    /**
     * Only ON_DESTROY acts; the observer takes effect only once the screen's owner adds it to a
     * lifecycle.
     */
    val lifecycleObserver: LifecycleObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            releasePlayer()
        }
    }

    init {
        // Makes the job and scope on each attach and runs waiting work; lets the player go on detach.
        addOnAttachStateChangeListener(app.ui.ViewAttachStateListener(this, 3))
    }

    /** Lets the player go, once; later calls find none. */
    fun releasePlayer() {
        bunnyPlayer?.release()
        bunnyPlayer = null
    }

    /** Lets the player go when the manager tears the view down. */
    fun release() = releasePlayer()

    /** Drops work still waiting for a scope. */
    fun clearPendingWork() {
        pendingAction = null
    }

    /** The view's parts: the player view the video shows in. */
    class Binding(@JvmField val playerView: BunnyPlayerView)

    /**
     * Declared after init, so the player view is made and added as a child only when this
     * initializer runs, after the attach listener is registered.
     */
    @JvmField
    val binding = Binding(BunnyPlayerView(context)).also { addView(it.playerView) }

    /** The stream player this view plays through. */
    @JvmField
    val camera = BunnyPlayerImpl()

    /**
     * playerImpl, player and camera are one object, so any of them drives the same playback.
     */
    val playerImpl: BunnyPlayerImpl get() = camera

    /** The player the controls drive (the play/pause toggle's name for it). */
    val player: BunnyPlayerImpl get() = camera

    fun pause() = camera.pause()

    /** Whether the player starts again at the end (the manager's looping call, by this name). */
    fun setLooping(looping: Boolean) = camera.setLooping(looping)

    /** The video being played; null before prepare. */
    var source: String? = null

    /** Where each video was left, kept across runs. */
    val videoPlayerPrefs = VideoPlayerPrefs(context)

    /** Prepares the source again from where it stands, keeping whether it plays, and shows it. */
    fun refreshPlayer() {
        // source is null until initialize or prepare has run; until then, only syncPlayer happens.
        val url = source
        if (url != null) {
            // Captured before prepare so that playback can be resumed afterwards if it was
            // playing.
            val playing = camera.isPlaying
            // Prepares the same URL again at the current position and duration, so the video
            // continues where it stood.
            camera.prepare(url, camera.currentPosition, camera.duration)
            if (playing) camera.play()
        }
        syncPlayer()
    }

    /** Shows the player in the player view, the screen kept on while it plays. */
    fun syncPlayer() {
        binding.playerView.bunnyPlayer = camera
        // Read at call time, so keepScreenOn reflects the play state only as of this sync.
        keepScreenOn = camera.isPlaying
    }

    /** The icons the controls show, once the manager has set them. */
    var icons: MetricsSet? = null

    fun setIconSet(set: MetricsSet) {
        icons = set
    }

    /**
     * Prepares the library's video [videoId] from its CDN [host] (its HLS playlist there) from the
     * start, the view's player released with it, and shows it; plays it when [force] is set.
     */
    fun initialize(
        context: Context, host: String, videoId: String, apiKey: String?, accessKey: String?,
        secretKey: String?, originalWidth: Int, originalHeight: Int, apiVersion: Int, locale: String?,
        viewToken: String?, userVisibleHint: Boolean, force: Boolean, retry: Int, debug: Boolean,
    ) {
        // Only host and videoId shape the URL: host as the authority and videoId as the first path
        // segment.
        val url = "https://$host/$videoId/playlist.m3u8"
        camera.prepare(url, 0L, 0L)
        source = url
        // A new handle replaces bunnyPlayer; it wraps the same camera as any earlier handle.
        bunnyPlayer = PlayerHandle(camera)
        // play runs before syncPlayer, so keepScreenOn is set when force starts playback.
        if (force) camera.play()
        syncPlayer()
    }

    companion object {
        @JvmField
        val `$r8$clinit` = 0

        /**
         * A static accessor for the player view, for callers outside this class.
         */
        @JvmStatic
        fun getPlayerView(controller: BunnyVideoController): BunnyPlayerView = controller.binding.playerView

        /** A position in ms as m:ss, or h:mm:ss from an hour. */
        @JvmStatic
        fun formatPosition(positionMs: Long): String {
            // Integer division truncates: 3725000 ms gives 3725 s, so h 1, m 2 and s 5 give
            // "1:02:05", while 65000 ms gives "1:05".
            val seconds = positionMs / 1000
            val h = seconds / 3600
            val m = seconds % 3600 / 60
            val s = seconds % 60
            return if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%d:%02d".format(m, s)
        }

        /**
         * Prepares the options' video (its length from the video's model) from the options' resume
         * position, on the main thread; the player is then let go with the view.
         */
        @JvmStatic
        suspend fun prepare(controller: BunnyVideoController, options: PlayerOptions?, video: VideoModel?) {
            // Null options leave the controller untouched.
            val opts = options ?: return
            // The player and the view are touched on the main thread, as Android views require.
            withContext(Dispatchers.Main) {
                // length is scaled by 1000 into ms, so 90 gives 90000; a null video gives 0.
                controller.camera.prepare(opts.videoUrl, opts.resumePosition, (video?.length ?: 0) * 1000L)
                controller.source = opts.videoUrl
                controller.bunnyPlayer = PlayerHandle(controller.camera)
                controller.syncPlayer()
            }
        }
    }
}
