package app.player2

import android.app.Activity
import android.app.PictureInPictureParams
import android.content.Context
import android.net.Uri
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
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
    val logTag = "BunnyPlayerManager#$playerId"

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
            Log.e(logTag, "Operation failed: $operation", e)
            emitError("native_exception", e.message ?: "Operation failed: $operation")
        }
    }

    private fun emitError(code: String, message: String) {
        onEvent(ErrorEvent(code, message))
    }

    /** Nulls the nearest field named [fieldName] up [view]'s class chain; a failure is only logged. */
    fun clearObjectField(view: View, fieldName: String) {
        // Walks up the class hierarchy so private fields declared in superclasses are found; only
        // the nearest declaration with this name is cleared.
        var type: Class<*>? = view.javaClass
        while (type != null) {
            val field = type.declaredFields.firstOrNull { it.name == fieldName }
            if (field != null) {
                runCatching {
                    field.isAccessible = true
                    field.set(view, null)
                }.onFailure { error ->
                    Log.w(logTag, "clearObjectField: unable to clear $fieldName on ${view.javaClass.simpleName}: ${error.message}")
                }
                // Stops after the first field with this name whether or not clearing succeeded.
                return
            }
            type = type.superclass
        }
    }

    /** The seek preview popup of a stream player's view is turned off: hidden, disabled and left nothing to load. */
    fun hidePreviewElements(view: View) {
        // Clearing the preview loader and seek thumbnail leaves the preview with nothing to load;
        // the preview views are then hidden and disabled below.
        clearObjectField(view, "previewLoader")
        clearSeekThumbnail(view)

        val previewViews = LinkedHashSet<View>()
        runCatching {
            view.findViewById<View?>(R.id.exo_duration)?.let(previewViews::add)
        }
        collectViewsByClassName(view, listOf("BunnyTimeBarPreview"), previewViews)

        previewViews.forEach { preview ->
            clearObjectField(preview, "listener")
            runCatching {
                preview.javaClass.methods
                    .firstOrNull { it.name == "hide" && it.parameterTypes.isEmpty() }
                    ?.invoke(preview)
            }
            preview.visibility = View.GONE
            preview.alpha = 0f
            preview.isClickable = false
            preview.isEnabled = false
        }

        val innerPlayers = LinkedHashSet<View>()
        // Nested Bunny player views carry their own previewLoader, so each gets the same clearing.
        collectViewsByClassName(view, listOf("BunnyPlayerView", "BunnyStreamPlayer"), innerPlayers)
        innerPlayers.forEach { player ->
            clearObjectField(player, "previewLoader")
            clearSeekThumbnail(player)
        }
    }

    fun invokeColorSetter(view: View, color: Int, methodName: String) {
        runCatching {
            // Matches the first public method by name taking one int or Integer; when none matches
            // nothing is invoked and nothing is logged.
            val method = view.javaClass.methods.firstOrNull { m ->
                m.name == methodName &&
                    m.parameterTypes.size == 1 &&
                    (m.parameterTypes[0] == Int::class.javaPrimitiveType || m.parameterTypes[0] == Int::class.javaObjectType)
            }
            if (method != null) {
                method.invoke(view, color)
                Log.d(logTag, "invokeColorSetter: $methodName SUCCESS on ${view.javaClass.simpleName} color=#${Integer.toHexString(color)}")
            }
        }.onFailure { e ->
            Log.e(logTag, "invokeColorSetter: $methodName FAILED: ${e.message}")
        }
    }

    /** Colours every progress bar found in [view], by id or by class name, from [config]. */
    fun applyProgressBarStyle(view: View, config: PlayerConfig) {
        // A LinkedHashSet keeps first-found order and ensures a bar found by several lookups is
        // colored once.
        val hits = LinkedHashSet<View>()

        runCatching {
            view.findViewById<View?>(R.id.exo_progress)?.let(hits::add)
        }

        // Each name is tried in three packages; getIdentifier returns 0 for an unknown name, which
        // is skipped instead of passed to findViewById.
        listOf("exo_progress", "bunny_progress", "exo_time_bar")
            .flatMap { name ->
                listOf(view.context.packageName, "net.zenbenia.player", "com.zenbenia.videoplayer")
                    .mapNotNull { pkg ->
                        val id = view.resources.getIdentifier(name, "id", pkg)
                        if (id == 0) null else view.findViewById<View?>(id)
                    }
            }.forEach(hits::add)

        collectViewsByClassName(view, listOf("DefaultTimeBar", "BunnyTimeBar", "TimeBar"), hits)

        hits.forEach { bar -> applyProgressBarColors(bar, config) }
    }

    /**
     * The played part takes the track colour, else the progress bar colour (the scrubber shares it);
     * the buffered part the buffered colour; the rest the controls' background colour.
     */
    fun applyProgressBarColors(view: View?, config: PlayerConfig) {
        val playedColor = config.controlsTrackColorArgb ?: config.progressBarColorArgb
        val bufferedColor = config.controlsBufferedColorArgb
        val backgroundColor = config.controlsBackgroundColorArgb
        Log.d(logTag, "applyProgressBarColors: bar=${view?.javaClass?.simpleName}, played=${config.controlsTrackColorArgb}, buffered=$bufferedColor, bg=$backgroundColor")
        if (view == null) {
            Log.w(logTag, "applyProgressBarColors: progressBar is NULL")
            return
        }
        // Nothing to apply when all three are null, so no reflective lookups are made.
        if (playedColor == null && bufferedColor == null && backgroundColor == null) {
            Log.w(logTag, "applyProgressBarColors: all colors are null, skipping")
            return
        }
        playedColor?.let { raw -> invokeColorSetter(view, raw, "setPlayedColor"); invokeColorSetter(view, raw, "setScrubberColor") }
        bufferedColor?.let { invokeColorSetter(view, it, "setBufferedColor") }
        backgroundColor?.let { invokeColorSetter(view, it, "setUnplayedColor") }
    }

    companion object {
        @JvmStatic
        fun tintViews(color: Int, view: View) {
            // Recurses through groups; views that are neither text nor image are left unchanged.
            when (view) {
                is TextView -> view.setTextColor(color)
                is ImageView -> view.setColorFilter(color)
                is ViewGroup -> for (i in 0 until view.childCount) {
                    tintViews(color, view.getChildAt(i))
                }
            }
        }

        /** Hides the controls [config] turns off, under each id a player layout may give them. */
        @JvmStatic
        fun hideDisabledControls(view: View, config: PlayerConfig) {
            if (!config.showPlayPauseButton) {
                hideViewById(view, "exo_play")
                hideViewById(view, "exo_pause")
                hideViewById(view, "exo_play_pause")
                hideViewById(view, "bunny_play_pause")
            }
            if (!config.showRewindButton) {
                hideViewById(view, "exo_rew")
                hideViewById(view, "exo_rew_with_amount")
                hideViewById(view, "bunny_rewind")
            }
            if (!config.showForwardButton) {
                hideViewById(view, "exo_ffwd")
                hideViewById(view, "exo_ffwd_with_amount")
                hideViewById(view, "bunny_forward")
            }
            if (!config.showSettingsButton) {
                hideViewById(view, "exo_settings")
                hideViewById(view, "bunny_settings")
            }
            if (!config.showFullscreenButton) {
                hideViewById(view, "exo_fullscreen")
                hideViewById(view, "bunny_fullscreen")
            }
            if (!config.showVolumeButton) {
                hideViewById(view, "exo_volume")
                hideViewById(view, "bunny_volume")
            }
            if (!config.showSubtitleButton) {
                hideViewById(view, "exo_subtitle")
                hideViewById(view, "bunny_subtitle")
                hideViewById(view, "exo_track_selection_view")
            }
            if (!config.showProgressBar) {
                hideViewById(view, "exo_progress")
                hideViewById(view, "bunny_progress")
                hideViewById(view, "exo_time_bar")
            }
            if (!config.showTimeLabels) {
                hideViewById(view, "exo_position")
                hideViewById(view, "exo_duration")
                hideViewById(view, "bunny_position")
                hideViewById(view, "bunny_duration")
            }
        }

        @JvmStatic
        fun hideViewById(view: View, name: String) {
            // Ids are looked up only in the app package; a return of 0 means the name is unknown
            // and nothing is touched.
            val id = view.resources.getIdentifier(name, "id", view.context.packageName)
            if (id != 0) {
                view.findViewById<View?>(id)?.visibility = View.GONE
            }
        }

        @JvmStatic
        fun styleIconButton(view: View, manager: BunnyPlayerManager, color: Int?, name: String) {
            val id = view.resources.getIdentifier(name, "id", view.context.packageName)
            if (id != 0) {
                val button = view.findViewById<ImageView?>(id)
                if (button != null) {
                    // 40 dp at density 2.0 is 80 px; toInt truncates fractional pixels.
                    val size = dpToPx(40, button)
                    // Only existing layout params are resized; a button without params stays
                    // unsized.
                    button.layoutParams = button.layoutParams?.apply { width = size; height = size }
                    button.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    button.setColorFilter(Color.WHITE)
                    // The tint color fills an oval behind a white glyph.
                    button.background = GradientDrawable().apply {
                        shape = GradientDrawable.OVAL
                        setColor(color!!)
                    }
                    val padding = dpToPx(6, button)
                    button.setPadding(padding, padding, padding, padding)
                }
            }
        }

        @JvmStatic
        fun tintImageById(view: View, name: String) {
            val id = view.resources.getIdentifier(name, "id", view.context.packageName)
            if (id != 0) view.findViewById<ImageView?>(id)?.setColorFilter(Color.WHITE)
        }

        @JvmStatic
        fun setNullableTextColorById(view: View, color: Int?, name: String) {
            val id = view.resources.getIdentifier(name, "id", view.context.packageName)
            if (id != 0) view.findViewById<TextView?>(id)?.setTextColor(color!!)
        }

        @JvmStatic
        fun applyButtonTint(color: Int, view: View) {
            tintCircleBackground(view, color, "bunny_play_pause")
            tintCircleBackground(view, color, "exo_play")
            tintCircleBackground(view, color, "exo_pause")
            tintCircleBackground(view, color, "exo_play_pause")
            tintIconById(view, "bunny_replay")
            tintIconById(view, "bunny_forward")
        }

        @JvmStatic
        fun tintCircleBackground(view: View, color: Int, name: String) {
            val id = view.resources.getIdentifier(name, "id", view.context.packageName)
            if (id != 0) {
                view.findViewById<ImageView?>(id)?.apply {
                    setColorFilter(Color.WHITE)
                    background = GradientDrawable().apply {
                        shape = GradientDrawable.OVAL
                        setColor(color)
                    }
                }
            }
        }

        @JvmStatic
        fun tintIconById(view: View, name: String) {
            val id = view.resources.getIdentifier(name, "id", view.context.packageName)
            if (id != 0) view.findViewById<ImageView?>(id)?.setColorFilter(Color.WHITE)
        }

        @JvmStatic
        fun setTextColorById(view: View, color: Int, name: String) {
            val id = view.resources.getIdentifier(name, "id", view.context.packageName)
            if (id != 0) view.findViewById<TextView?>(id)?.setTextColor(color)
        }

        @JvmStatic
        fun dpToPx(dp: Int, view: View): Int =
            (dp * view.resources.displayMetrics.density).toInt()

        /**
         * Hide non-video views inside a fullscreen container.
         * Walks the view tree and hides everything except the video surface chain.
         */
        @JvmStatic
        fun hideNonVideoViews(view: View) {
            if (view !is ViewGroup) return
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                // Matching on the lowercased full class name also keeps custom surface classes
                // that do not extend SurfaceView or TextureView.
                val name = child.javaClass.name.lowercase()
                val isVideoSurface = child is SurfaceView
                    || child is TextureView
                    || name.contains("surfaceview")
                    || name.contains("textureview")

                if (isVideoSurface) {
                    continue // Keep the video surface visible
                }

                when (child) {
                    is ViewGroup -> {
                        // Groups holding a surface are kept and descended into so only their
                        // non-video siblings are hidden.
                        if (containsVideoSurface(child)) {
                            // This group contains the video — go deeper
                            hideNonVideoViews(child)
                        } else {
                            // No video inside — hide it
                            child.visibility = View.GONE
                        }
                    }
                    else -> child.visibility = View.GONE
                }
            }
        }

        /** Clears the seek thumbnail of the view's inner Bunny player, if it exposes one. */
        @JvmStatic
        fun clearSeekThumbnail(view: View) {
            runCatching {
                // Reached through the public getBunnyPlayer getter; any failure is ignored.
                view.javaClass.methods
                    .firstOrNull { it.name == "getBunnyPlayer" && it.parameterTypes.isEmpty() }
                    ?.invoke(view)
                    ?.let { player ->
                        player.javaClass.methods
                            .firstOrNull { it.name == "setSeekThumbnail" && it.parameterTypes.size == 1 }
                            ?.invoke(player, null)
                    }
            }
        }

        @JvmStatic
        fun containsVideoSurface(group: ViewGroup): Boolean =
            (0 until group.childCount).any { i ->
                when (val child = group.getChildAt(i)) {
                    is SurfaceView, is TextureView -> true
                    is ViewGroup -> containsVideoSurface(child)
                    else -> false
                }
            }

        @JvmStatic
        fun collectViewsByClassName(
            view: View, tokens: List<String>, sink: LinkedHashSet<View>,
        ) {
            val className = view.javaClass.simpleName
            // Case-insensitive substring match on the simple class name, so "TimeBar" also matches
            // "DefaultTimeBar" and "BunnyTimeBar".
            if (tokens.any { className.contains(it, ignoreCase = true) }) {
                sink += view
            }
            // Descends into every child, including ones already collected, so nested matches are
            // also added.
            if (view is ViewGroup) for (i in 0 until view.childCount) {
                collectViewsByClassName(view.getChildAt(i), tokens, sink)
            }
        }
    }
}
