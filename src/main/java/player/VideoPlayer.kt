/*
 * Builds one themed player view on demand, holds the plugin's initialize request until a view
 * exists, and restyles the view's controls and progress bar from a PlayerConfig. initialize stores
 * pendingInitialize, flushPendingInitialize turns it into pendingInit, and flushPendingInit hands
 * that to the view, so getOrCreatePlayerView and initialize may come in either order. Most host
 * commands go through runOnMainThread, then withPlayerView and runSafely, so a missing view or a
 * thrown exception becomes an error event on eventDispatcher rather than a crash. Reflection
 * reaches members of the view and its inner player; a member that is absent is skipped, or read as
 * 0.
 */
package player

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import events.EventDispatcher
import icons.MetricsSet
import network.NetworkCallback
import app.player.BunnyVideoController
import tasks.DelayedAction
import java.util.LinkedHashSet
import kotlin.Pair
import kotlin.Unit

/**
 * Creates and styles a Bunny Stream player view and reaches into it and its inner player via reflection.
 */
class VideoPlayer(
    applicationContext: Context,
    val playerId: Int,
    @JvmField val eventDispatcher: EventDispatcher,
) {
    /**
     * Passed to the view's initialize in place of the themed context the view was built with.
     */
    val appContext = applicationContext
    /**
     * When set, this activity is the base for the view's theme, and the context chain is not
     * searched.
     */
    var activity: Activity? = null
    @JvmField
    val logTag = "ExoBunnyPlayerManager#$playerId"
    /**
     * Bound to the main looper: the init runnable, the delayed restyles and commands from other
     * threads all run through it.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Stays null until the first getOrCreatePlayerView; while it is null, withPlayerView reports
     * player_not_ready.
     */
    var playerView: BunnyVideoController? = null
    var isAttached = false
    @JvmField var isReady = false
    @JvmField var isDestroyed = false
    /**
     * initialize sets this true, and flushPendingInitialize then sets it to autoPlay.
     */
    var isLoading = false
    /** Whether the player was last set playing (play/pause toggle); a PiP entry plays on from it. */
    var isResuming = false
    /** Entering picture-in-picture is under way (the PiP task's name for [isDestroyed]). */
    var isDestroying by this::isDestroyed
    /** In picture-in-picture (the PiP task's name for [isReady]). */
    var isInPictureInPicture by this::isReady
    /** Whether an initialize starts playing once it reaches the view. */
    var autoPlay = false
    /** Whether the video starts again at its end (initialize's "looping", or a later setLooping); applied with it. */
    var looping = false
    /** The tallest rendition asked for, lines; Int.MAX_VALUE leaves it to the player (MaxVideoHeightSetter applies it). */
    var maxHeight = Int.MAX_VALUE
        /**
         * Only setMaxHeight changes the cap, so each reapply after an initialize uses the last
         * value the host asked for.
         */
        private set
    var keepScreenOn = false
    /**
     * Replaced by every getOrCreatePlayerView call before any view work; until then it holds these
     * starting values.
     */
    var config = PlayerConfig(
        true, true, true, true, true, true, true, true, true, true, true, true, true,
        -16777216, null, null, null, null, null, null, null, 0, 0, 0, 0, -4, true, 96, 0.75,
    )
    /**
     * Not cleared once applied, so each later getOrCreatePlayerView call runs the view's
     * initialize again with the same request.
     */
    var pendingInit: PlayerState? = null
    /** The last initialize request as the plugin gave it; a signed URL refresh rebuilds it. */
    var pendingInitialize: app.player2.PlayerState? = null
    /**
     * The last config that applyConfig got through; an equal config skips the icon, tint and
     * listener work.
     */
    var appliedConfig: PlayerConfig? = null

    /** Layout listener and its controlsContainer — stored for proper cleanup */
    var layoutListener: PlayerLayoutListener? = null
    /**
     * The view that layoutListener was added to, kept so that the next applyConfig can remove the
     * listener from that same tree.
     */
    var controlsContainer: ViewGroup? = null

    /**
     * Registered with connectivityManager when the first view is created.
     */
    val networkCallback = NetworkCallback(this, 6)

    /** Runnable posted whenever a new player view is created */
    val initRunnable = DelayedAction(this, 10)

    /** Connectivity manager for network changes */
    val connectivityManager: ConnectivityManager? =
        applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    /** Get or lazily create the player view, applying configuration. */
    fun getOrCreatePlayerView(context: Context, config: PlayerConfig): BunnyVideoController {
        // Stored before a view is looked up or built, so later reads of config see this call's
        // value.
        this.config = config

        // Only the first call builds a view; later calls reuse it and only re-run config and the
        // pending init.
        val view = playerView ?: run {
            // Walks baseContext links from the given context until it meets an Activity. For
            // example, a ContextThemeWrapper around an Activity yields that Activity at the second
            // step. The walk ends with null once a context is not a ContextWrapper.
            val hostActivity = activity ?: generateSequence(context) { (it as? ContextWrapper)?.baseContext }
                .filterIsInstance<Activity>().firstOrNull()
            val themedContext = ContextThemeWrapper(
                hostActivity ?: context,
                2132018247,
            ).apply {
                // The extra style is applied with force = true, so its attributes override those
                // of the wrapper's base theme.
                theme.applyStyle(2132017492, true)
            }
            BunnyVideoController(themedContext).also {
                // Assigned before the listeners and the posts below, so any of them that reads
                // playerView sees this view.
                playerView = it
                // isAttached follows the view's window, for the plugin's activity fan-outs.
                it.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        isAttached = true
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                        isAttached = false
                    }
                })
                // Drop a queued init runnable before posting it again
                mainHandler.removeCallbacks(initRunnable)
                // Posted rather than run in place, so it runs after this call returns, which is
                // after applyConfig and flushPendingInit have handled the new view.
                mainHandler.post(initRunnable)
                // Listen for connectivity changes
                runCatching {
                    // A request built with no changes uses the builder's default capabilities.
                    connectivityManager?.registerNetworkCallback(
                        NetworkRequest.Builder().build(),
                        networkCallback,
                    )
                }
            }
        }
        val result = view ?: throw IllegalStateException("Unable to create BunnyStreamPlayer view")
        (result.parent as? ViewGroup)?.removeView(result)
        // Runs on every call, also for a reused view, so a changed config reaches the existing
        // controls.
        applyConfig(result, config)
        // A request that initialize queued before any view existed is applied to the view at this
        // point.
        flushPendingInit()
        return result
    }

    /**
     * Takes the plugin's initialize arguments: the video's library and video ids (given, or read
     * from the signed "url"), its access key, "autoPlay" and "enableCaching". The request waits
     * for the player view when there is none yet.
     */
    fun initialize(args: Map<String, Any?>) {
        // The URL serves twice: it is a fallback source for the ids, and its host becomes the CDN
        // hostname.
        val url = args["url"] as? String
        // Ids given explicitly win. Only when one of them is blank are both read from the URL's
        // path.
        val (libraryId, videoId) = parseVideoIds(
            libraryId = args["libraryId"] as? String ?: "",
            videoId = args["videoId"] as? String ?: "",
            url = url,
        )
        // An invalid request emits invalid_url and leaves autoPlay, looping and any earlier
        // pendingInitialize as they were.
        if (libraryId.isBlank() || videoId.isBlank()) {
            emitError("invalid_url", "Failed to parse Bunny signed URL")
            return
        }
        // Any value that is absent or not a Boolean counts as false. The same holds for looping
        // and enableCaching.
        autoPlay = args["autoPlay"] as? Boolean ?: false
        looping = args["looping"] as? Boolean ?: false
        // Each call replaces the earlier request. Playback starts at 0 ms, and picture-in-picture
        // is enabled.
        pendingInitialize = app.player2.PlayerState(
            id = playerId,
            libraryId = libraryId,
            videoId = videoId,
            cdnHostname = url?.let { Uri.parse(it).host },
            title = null,
            accessKey = args["accessKey"] as? String,
            startPositionMillis = 0L,
            isCachingEnabled = args["enableCaching"] as? Boolean ?: false,
            isPipEnabled = true,
        )
        isLoading = true
        // "loading" goes out first; flushPendingInitialize follows it with "playing" or "ready".
        eventDispatcher.invoke(app.player2.PlaybackEvent("loading"))
        // Also runs when there is no view: pendingInit is then recorded, and flushPendingInit
        // returns without touching a view.
        flushPendingInitialize()
    }

    /** Turns the kept initialize request into the view's initialize and applies it. */
    fun flushPendingInitialize() {
        // Without a stored initialize request there is nothing to convert, and no event is sent.
        val request = pendingInitialize ?: return
        // autoPlay is read now, so a flush after a change to autoPlay carries the newer value.
        pendingInit = PlayerState(
            request.cdnHostname, request.videoId, request.libraryId, request.accessKey, null,
            0, 0, 0, null, null, true, autoPlay, 0, false,
        )
        flushPendingInit()
        // Playing on from the initialize keeps it loading; otherwise the view waits paused.
        isLoading = autoPlay
        // Sent whether or not a view existed to take the request.
        eventDispatcher.invoke(app.player2.PlaybackEvent(if (autoPlay) "playing" else "ready"))
    }

    /**
     * These five commands each run a PlayerCommand for this player on the main thread; they differ
     * only in the number passed.
     */
    fun play() = runOnMainThread(app.player2.PlayerCommand(this, 3))

    fun pause() = runOnMainThread(app.player2.PlayerCommand(this, 0))

    fun enterPip() = runOnMainThread(app.player2.PlayerCommand(this, 1))

    fun exitPip() = runOnMainThread(app.player2.PlayerCommand(this, 2))

    fun dispose() = runOnMainThread(app.player2.PlayerCommand(this, 4))

    fun seekTo(positionMs: Long) = runOnMainThread {
        // Without a view this emits player_not_ready. An exception thrown by the seek becomes a
        // native_exception event.
        withPlayerView("seekTo") { it.player.seekTo(positionMs) }
    }

    /** Records the cap (applied again with each initialize of the view) and applies it to the view's current player. */
    fun setMaxHeight(height: Int) {
        // Recorded before the post, so a flushPendingInit that runs first already applies the new
        // cap.
        maxHeight = height
        runOnMainThread { app.player3.MaxVideoHeightSetter(this, height, 1).invoke() }
    }

    /**
     * Speed and volume both use SpeedVolumeAction; the two calls differ in the order of its
     * arguments.
     */
    fun setPlaybackSpeed(speed: Double) = runOnMainThread { app.player2.SpeedVolumeAction(speed, this).invoke() }

    fun setVolume(volume: Double) = runOnMainThread { app.player2.SpeedVolumeAction(this, volume).invoke() }

    fun setLoopingFromHost(looping: Boolean) {
        // Stored as well, so the next flushPendingInit sets this value on the view after its
        // initialize.
        this.looping = looping
        runOnMainThread { app.player2.DeferredAction(this, looping, 1).invoke() }
    }

    fun setInPipAndReapplyFairplay(inPip: Boolean) = runOnMainThread { app.player2.DeferredAction(this, inPip, 0).invoke() }

    fun refreshSignedUrl(url: String) = runOnMainThread { app.player2.PlayerTask(1, this, url).invoke() }

    /** Runs [block] on the player view, or reports that there is none (see [withPlayerView]). */
    fun safePlayerCall(operation: String, block: BunnyVideoController.() -> Unit) =
        withPlayerView(operation) { it.block() }

    /** Applies a pending initialize request to the current player view */
    fun flushPendingInit() {
        // Without a request, or without a view, this does nothing, and the request stays in place
        // for the next call.
        val pending = pendingInit ?: return
        val view = playerView ?: return
        // If anything in the block throws, the steps after it are skipped and a native_exception
        // event is reported under "applyPendingInitialize".
        runSafely("applyPendingInitialize") {
            view.initialize(
                appContext,
                pending.host,
                pending.videoId,
                pending.apiKey,
                pending.accessKey,
                pending.secretKey,
                pending.originalWidth,
                pending.originalHeight,
                pending.apiVersion,
                pending.locale,
                pending.viewToken,
                pending.userVisibleHint,
                pending.force,
                pending.retry,
                pending.debug,
            )
            // Set after initialize, so the freshly initialized video follows the current looping
            // flag.
            view.setLooping(looping)
            // The stored height cap is applied again after each initialize.
            app.player3.MaxVideoHeightSetter(this, maxHeight, 1).invoke()
        }
    }

    /** Applies [newConfig] to the player view: screen, colors, icons and control visibility. */
    fun applyConfig(view: BunnyVideoController, newConfig: PlayerConfig) {
        // These two settings are applied on every call, before the early returns below.
        view.setKeepScreenOn(newConfig.keepScreenOn)
        view.setBackgroundColor(newConfig.backgroundColor)

        // One refresh is posted for the next frame, and four more follow at 300, 800, 1500 and
        // 3000 ms, which makes five runs in all.
        if (newConfig.refreshViews) {
            view.post(ViewRefresher(this, view, 0))
            for (delay in longArrayOf(300, 800, 1500, 3000)) {
                mainHandler.postDelayed(ViewRefresher(this, view, 1), delay)
            }
        }

        // With controls hidden, three DelayedRunner passes run: one posted for the next frame,
        // then two at 500 and 1500 ms. The config is recorded, and the icon, tint and listener
        // steps are skipped.
        if (!newConfig.showControls) {
            view.post(DelayedRunner(this, view, 0))
            mainHandler.postDelayed(DelayedRunner(this, view, 1), 500L)
            mainHandler.postDelayed(DelayedRunner(this, view, 2), 1500L)
            appliedConfig = newConfig
            return
        }

        // This comparison uses equals. On a match, only the screen, background and refresh steps
        // above have run.
        if (appliedConfig == newConfig) {
            return
        }

        // An explicit tint wins. If there is none, useBunnyIcons supplies a fixed default.
        // Otherwise the tint is null, and the immediate ControlsBinder post below is skipped.
        val iconTintColor = newConfig.iconTintColor ?: if (newConfig.useBunnyIcons) 0xFFFFFFFF.toInt() else null
        if (newConfig.useBunnyIcons) {
            // The icon set is made of nine drawable resource ids.
            view.setIconSet(
                MetricsSet(
                    2131230924,
                    2131230923,
                    2131230925,
                    2131230920,
                    2131230926,
                    2131230928,
                    2131230927,
                    2131230921,
                    2131230922,
                ),
            )
        }

        if (iconTintColor != null) {
            view.post(ControlsBinder(this, view, iconTintColor, newConfig))
        }

        view.post(io.flutter.plugins.firebase.firestore.b_2(this, view, newConfig, 27))
        for (delay in longArrayOf(300, 800, 1500, 3000)) {
            // These four delayed binds run even when iconTintColor is null, since this constructor
            // takes the tint first and accepts null.
            mainHandler.postDelayed(ControlsBinder(iconTintColor, this, view, newConfig), delay)
        }

        // Removing the previous listener keeps listeners from piling up, one per applied config.
        // The isAlive check is needed because a dead ViewTreeObserver throws
        // IllegalStateException.
        controlsContainer?.let { oldContainer ->
            layoutListener?.let { listener ->
                if (oldContainer.viewTreeObserver.isAlive) {
                    oldContainer.viewTreeObserver.removeOnGlobalLayoutListener(listener)
                }
            }
        }

        // getIdentifier returns 0 when the app package has no such id; in that case the whole
        // player view is used.
        val containerId = view.resources.getIdentifier("exo_controller", "id", view.context.packageName)
        val container = if (containerId != 0) view.findViewById<ViewGroup>(containerId) else null
        val target = container ?: (view as ViewGroup)

        // A mutable flag, false at the start and shared with the listener, so its value lasts
        // across layout callbacks.
        val layoutCounter = kotlin.jvm.internal.Ref.BooleanRef()
        val layoutListener = PlayerLayoutListener(layoutCounter, this, view, newConfig, iconTintColor)
        target.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        this.layoutListener = layoutListener
        // Both are kept so that the next applyConfig can detach this listener.
        this.controlsContainer = target

        appliedConfig = newConfig
    }

    /**
     * On the main looper the block runs at once and has finished when this returns. On any other
     * thread it is posted, and the caller does not wait for it.
     */
    fun runOnMainThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
            return
        }
        mainHandler.post { block() }
    }

    /**
     * Reads playerView once, so the block works on the view that was current at the time of the
     * call.
     */
    fun withPlayerView(operation: String, block: (BunnyVideoController) -> Unit) {
        val view = playerView
        if (view == null) {
            emitError("player_not_ready", "Player view is not created yet")
            return
        }
        runSafely(operation) {
            block(view)
        }
    }

    /**
     * runCatching catches any Throwable. The block's return value is thrown away; only a failure
     * has an effect, which is a log line and an error event.
     */
    fun runSafely(operation: String, block: () -> Any?) {
        runCatching(block).onFailure { error ->
            Log.e(logTag, "Operation failed: $operation", error)
            emitError(
                code = "native_exception",
                message = error.message ?: "Operation failed: $operation",
            )
        }
    }

    fun emitError(code: String, message: String) {
        eventDispatcher.invoke(
            ErrorEvent(code, message),
        )
    }

    /**
     * Takes the first public method, inherited ones included, with this name and a single int or
     * Integer parameter. If there is none, nothing happens and nothing is logged. A failure while
     * invoking is logged.
     */
    fun invokeColorSetter(view: View, color: Int, methodName: String) {
        runCatching {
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

    fun applyProgressBarStyle(view: View, config: PlayerConfig) {
        // A LinkedHashSet, so a bar found by more than one route is styled once, in the order it
        // was found.
        val hits = LinkedHashSet<View>()

        runCatching {
            // First tries the media3 UI library's own exo_progress id.
            view.findViewById<View?>(androidx.media3.ui.R.id.exo_progress)?.let(hits::add)
        }

        // Tries three names in three packages, which makes up to nine lookups. A missing id (0) or
        // a missing view is dropped.
        listOf("exo_progress", "bunny_progress", "exo_time_bar")
            .flatMap { name ->
                listOf(view.context.packageName, "net.zenbenia.player", "com.zenbenia.videoplayer")
                    .mapNotNull { pkg ->
                        val id = view.resources.getIdentifier(name, "id", pkg)
                        if (id == 0) null else view.findViewById<View?>(id)
                    }
            }.forEach(hits::add)

        // Class-name tokens match as substrings, ignoring case. "TimeBar" alone already matches
        // DefaultTimeBar, so the first two tokens only add classes that lack it.
        collectViewsByClassName(view, listOf("DefaultTimeBar", "BunnyTimeBar", "TimeBar"), hits)

        hits.forEach { bar -> applyProgressBarColors(bar, config) }
    }

    fun applyProgressBarColors(view: View?, config: PlayerConfig) {
        // The played color falls back to the accent color. The log line below shows the played
        // color before this fallback.
        val playedColor = config.playedColor ?: config.accentColor
        val bufferedColor = config.bufferedColor
        val backgroundColor = config.unplayedColor
        Log.d(logTag, "applyProgressBarColors: bar=${view?.javaClass?.simpleName}, played=${config.playedColor}, buffered=$bufferedColor, bg=$backgroundColor")
        if (view == null) {
            Log.w(logTag, "applyProgressBarColors: progressBar is NULL")
            return
        }
        // With no color to set, the method logs and returns without touching the bar.
        if (playedColor == null && bufferedColor == null && backgroundColor == null) {
            Log.w(logTag, "applyProgressBarColors: all colors are null, skipping")
            return
        }
        // The played color also becomes the scrubber color.
        playedColor?.toInt()?.let { raw -> invokeColorSetter(view, raw, "setPlayedColor"); invokeColorSetter(view, raw, "setScrubberColor") }
        bufferedColor?.let { invokeColorSetter(view, it.toInt(), "setBufferedColor") }
        backgroundColor?.let { invokeColorSetter(view, it.toInt(), "setUnplayedColor") }
    }

    /**
     * Returns 0 when there is no view, no method with that name, a failing call or a result that
     * is not a Number. The first method with the name is called with no arguments, so one that
     * needs arguments throws and gives 0.
     */
    fun readPlayerLong(methodName: String): Long =
        (runCatching {
            val view = playerView
            val method = if (view != null) {
                BunnyVideoController::class.java.methods.firstOrNull { it.name == methodName }
            } else {
                null
            }
            method?.invoke(view)
        }.getOrNull() as? Number)?.toLong() ?: 0L

    /**
     * Selects the first public method with this name and arity whose parameters accept the
     * arguments. Since the varargs arrive boxed, int.class never passes isAssignableFrom(Integer),
     * which is why primitive parameters are matched by the boxed type. For example, ("setSpeed",
     * 1.5f) matches setSpeed(float). The result is true only when a method was found and returned
     * without throwing.
     */
    fun invokePlayerMethod(methodName: String, vararg args: Any): Boolean =
        runCatching {
            val view = playerView ?: return false
            val method = BunnyVideoController::class.java.methods
                .asSequence()
                .filter { it.name == methodName && it.parameterTypes.size == args.size }
                .firstOrNull { match ->
                    match.parameterTypes.zip(args).all { (expected, actual) ->
                        expected.isAssignableFrom(actual::class.java) ||
                            (expected == Float::class.javaPrimitiveType && actual is Float) ||
                            (expected == Double::class.javaPrimitiveType && actual is Double) ||
                            (expected == Long::class.javaPrimitiveType && actual is Long) ||
                            (expected == Int::class.javaPrimitiveType && actual is Int) ||
                            (expected == Boolean::class.javaPrimitiveType && actual is Boolean)
                    }
                }
            method?.invoke(view, *args)
            method != null
        }.getOrDefault(false)

    fun invokeBunnyPlayerMethod(methodName: String, vararg args: Any): Boolean =
        runCatching {
            val view = playerView ?: return false
            // getDeclaredField searches only BunnyVideoController itself, not its superclasses. If
            // the field is missing, the exception is caught and the method returns false.
            val field = BunnyVideoController::class.java.getDeclaredField("bunnyPlayer").apply {
                isAccessible = true
            }
            val player = field.get(view) ?: return false
            val method = player.javaClass.methods
                .asSequence()
                .filter { it.name == methodName && it.parameterTypes.size == args.size }
                .firstOrNull { match ->
                    match.parameterTypes.zip(args).all { (expected, actual) ->
                        expected.isAssignableFrom(actual::class.java) ||
                            (expected == Float::class.javaPrimitiveType && actual is Float) ||
                            (expected == Double::class.javaPrimitiveType && actual is Double) ||
                            (expected == Long::class.javaPrimitiveType && actual is Long) ||
                            (expected == Int::class.javaPrimitiveType && actual is Int) ||
                            (expected == Boolean::class.javaPrimitiveType && actual is Boolean)
                    }
                }
            method?.invoke(player, *args)
            method != null
        }.getOrDefault(false)

    /**
     * Follows the chain bunnyPlayer, then getCurrentPlayer(), then the named method with no
     * arguments. A null or missing link, a failure or a result that is not a Number gives 0.
     */
    fun readBunnyPlayerLong(methodName: String): Long =
        runCatching {
            val view = playerView ?: return 0L
            val field = BunnyVideoController::class.java.getDeclaredField("bunnyPlayer").apply {
                isAccessible = true
            }
            val player = field.get(view) ?: return 0L
            val current = player.javaClass.methods
                .firstOrNull { it.name == "getCurrentPlayer" && it.parameterTypes.isEmpty() }
                ?.invoke(player)
                ?: return 0L
            current.javaClass.methods
                .firstOrNull { it.name == methodName && it.parameterTypes.isEmpty() }
                ?.invoke(current)
                ?.let { it as? Number }
                ?.toLong()
        }.getOrNull() ?: 0L

    /**
     * Searches from the runtime class up through its superclasses and clears only the first field
     * with that name. A field found nowhere is skipped without a log line. A failure to set it is
     * logged as a warning.
     */
    fun clearObjectField(view: View, fieldName: String) {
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
                return
            }
            type = type.superclass
        }
    }

    // ── Runtime preview popup suppression ──────────────────────────────────────────
    fun hidePreviewElements(view: View) {
        // Runs on the root view first, and again below on each inner player view.
        clearObjectField(view, "previewLoader")
        clearSeekThumbnail(view)

        val previewViews = LinkedHashSet<View>()
        // Preview containers are found by their id and also by class name, and the set merges the
        // two results.
        runCatching {
            view.findViewById<View?>(com.zenbenia.videoplayer.R.id.time_bar_preview_container)?.let(previewViews::add)
        }
        collectViewsByClassName(view, listOf("BunnyTimeBarPreview"), previewViews)

        previewViews.forEach { preview ->
            clearObjectField(preview, "listener")
            // A public method hide() with no parameters is called when one exists.
            runCatching {
                preview.javaClass.methods
                    .firstOrNull { it.name == "hide" && it.parameterTypes.isEmpty() }
                    ?.invoke(preview)
            }
            // The view is hidden, made transparent and disabled in any case, whether or not hide()
            // existed.
            preview.visibility = View.GONE
            preview.alpha = 0f
            preview.isClickable = false
            preview.isEnabled = false
        }

        val innerPlayers = LinkedHashSet<View>()
        // Any view in the tree whose class name contains either token is treated as an inner
        // player, the root included.
        collectViewsByClassName(view, listOf("BunnyPlayerView", "BunnyStreamPlayer"), innerPlayers)
        innerPlayers.forEach { player ->
            clearObjectField(player, "previewLoader")
            clearSeekThumbnail(player)
        }
    }

    companion object {

        /** Returns the given ids, or else the two path segments after "play" in [sourceUrl]. */
        @JvmStatic
        fun parseVideoIds(
            libraryId: String, videoId: String, url: String?,
        ): Pair<String, String> {
            // When both ids are given they are returned unchanged and the URL is ignored. If only
            // one is given, both are taken from the URL.
            if (libraryId.isNotBlank() && videoId.isNotBlank()) return libraryId to videoId
            val uri = url.orEmpty().trim()
            // A null or blank URL gives two empty strings, which initialize rejects as
            // invalid_url.
            if (uri.isBlank()) return "" to ""
            return runCatching {
                // For example, the path /play/12/abc has the segments [play, 12, abc]. playIndex
                // is 0 and 0 + 2 < 3, so the result is ("12", "abc"). Only the first "play"
                // counts, and later segments are ignored.
                val segments = Uri.parse(uri).pathSegments
                val playIndex = segments.indexOf("play")
                if (playIndex >= 0 && playIndex + 2 < segments.size) {
                    segments[playIndex + 1] to segments[playIndex + 2]
                } else "" to ""
            }.getOrDefault("" to "")
        }

        /**
         * Hide non-video views inside a fullscreen container.
         * Walks the view tree and hides everything except the video surface chain.
         */
        @JvmStatic
        fun hideNonVideoViews(view: View) {
            if (view !is ViewGroup) return
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                // The name test also keeps classes that are not SurfaceView or TextureView
                // subclasses but carry those words in their name.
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
                        // Descends only into groups with a surface somewhere below them, so the
                        // chain of parents that leads to the video stays visible.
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

        /**
         * Text views get a text color and image views a color filter; groups recurse into all
         * their children. Any other view is left unchanged.
         */
        @JvmStatic
        fun tintViews(color: Int, view: View) {
            when (view) {
                is TextView -> view.setTextColor(color)
                is ImageView -> view.setColorFilter(color)
                is ViewGroup -> for (i in 0 until view.childCount) {
                    tintViews(color, view.getChildAt(i))
                }
            }
        }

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
            if (!config.showSubtitlesButton) {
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
            // Looks the id up in the app package only; an id of 0 means the layout has no such
            // view.
            val id = view.resources.getIdentifier(name, "id", view.context.packageName)
            if (id != 0) {
                view.findViewById<View?>(id)?.visibility = View.GONE
            }
        }

        @JvmStatic
        fun styleIconButton(view: View, manager: VideoPlayer, color: Int?, name: String) {
            val id = view.resources.getIdentifier(name, "id", view.context.packageName)
            if (id != 0) {
                val button = view.findViewById<ImageView?>(id)
                if (button != null) {
                    val size = dpToPx(40, button)
                    button.layoutParams = button.layoutParams?.apply { width = size; height = size }
                    button.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    button.setColorFilter(Color.WHITE)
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

        /** Clears the seek thumbnail of the view's inner Bunny player, if it exposes one. */
        @JvmStatic
        fun clearSeekThumbnail(view: View) {
            // Any failure, such as a parameter that rejects null, is swallowed.
            runCatching {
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
        fun dpToPx(dp: Int, view: View): Int =
            (dp * view.resources.displayMetrics.density).toInt()

        @JvmStatic
        fun collectViewsByClassName(
            view: View, tokens: List<String>, sink: LinkedHashSet<View>,
        ) {
            val className = view.javaClass.simpleName
            if (tokens.any { className.contains(it, ignoreCase = true) }) {
                sink += view
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) {
                collectViewsByClassName(view.getChildAt(i), tokens, sink)
            }
        }

        @JvmStatic
        fun invokeIntSetter(view: View, color: Int, methodName: String) {
            runCatching {
                view.javaClass.methods.firstOrNull { m ->
                    m.name == methodName && m.parameterTypes.size == 1 &&
                        (m.parameterTypes[0] == Int::class.javaPrimitiveType ||
                            m.parameterTypes[0] == Int::class.javaObjectType)
                }?.invoke(view, color)
            }
        }
    }
}
