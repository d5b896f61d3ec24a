/*
 * Routes Flutter player-control calls to one manager per player id and sends each manager's events
 * back to Flutter through a PlayerHost, posted onto the main thread. Engine attachment must come
 * first, since initialize needs the application context and dispatch needs the event API. The
 * managers map and the PiP owner id are shared by channel calls, posted event runnables and
 * activity callbacks. Application-wide activity lifecycle callbacks pass the host activity's
 * resume, pause, stop and destroy on to every manager. They also copy the secure-window flag to a
 * fullscreen player activity, and when that activity is destroyed they send a fullscreen-toggle
 * event for every player.
 */
package com.zenbenia.videoplayer

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.WindowManager

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import app.player2.BunnyPlayerManager
import app.player2.DownloadRequest
import app.player2.ErrorEvent
import app.player2.ErrorInfo
import player.FullscreenToggleEvent
import app.player2.InitializeRequest
import app.player2.NetworkEvent
import app.player2.PipEvent
import app.player2.PlaybackEvent
import app.player2.PlayerControls
import app.player2.PlayerEvent
import app.player2.PlayerFlagEvent
import app.player2.PlayerHost
import app.player2.PlayerMode
import app.player2.PlayerModeEvent
import app.player2.PositionUpdate
import app.player2.ProgressEvent
import app.player2.RefreshSignedUrlRequest
import app.player2.SetSpeedRequest
import app.player2.SetVolumeRequest
import app.player2.VideoState
import app.player2.setUp
import app.flutter.bridge.EmbeddedViewFactory
import java.util.concurrent.ConcurrentHashMap

/**
 * Multi-instance Flutter plugin entry point for Android.
 *
 * Each player owns exactly one [BunnyPlayerManager], created from the
 * `initialize` Pigeon call carrying its `playerId`. All Pigeon dispatch is
 * keyed on that id, and events are forwarded through the shared event API
 * tagged with the same id.
 *
 * Picture-in-Picture remains a single shared resource at the OS level:
 * only one player can be in PiP at a time. The plugin tracks
 * `pipOwnerPlayerId` and force-exits any concurrent requester
 * (last-one-wins).
 *
 * Activity-level transitions are fanned out here to every manager, since
 * a manager cannot see them on its own.
 */
class BunnyVideoPlayerPlugin :
    FlutterPlugin,
    ActivityAware,
    PlayerControls,
    Application.ActivityLifecycleCallbacks {

    private val tag = "BunnyVideoPlayerPlugin"

    /** Registry of live managers keyed by Flutter-assigned playerId. */
    internal val managers = ConcurrentHashMap<Int, BunnyPlayerManager>()

    /** Which playerId currently owns Android's shared PiP resource. */
    @Volatile
    private var pipOwnerPlayerId: Int? = null

    /**
     * Null before engine attachment and after detachment; while null, dispatchEvent drops every
     * event.
     */
    private var eventApi: PlayerHost? = null
    /**
     * initialize refuses to create managers while this is null, so calls arriving before
     * attachment are only logged.
     */
    private var applicationContext: Context? = null
    private var application: Application? = null
    /**
     * Lifecycle callbacks ignore every activity except this one (the fullscreen player activity is
     * handled separately), and newly created managers receive it at creation.
     */
    private var hostActivity: Activity? = null
    /**
     * Manager events are posted through this handler, so dispatchEvent and the PlayerHost calls
     * run on the main thread whatever thread the manager emits from.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    // -- FlutterPlugin --------------------------------------------------- //

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        val messenger = binding.binaryMessenger
        applicationContext = binding.applicationContext
        eventApi = PlayerHost(messenger)
        // Registers this instance as the handler for incoming control calls; onDetachedFromEngine
        // undoes this by passing null.
        PlayerControls.setUp(messenger, this)
        // The platform view's id is looked up directly as a playerId, so a view only gets a
        // manager if initialize ran for that id first; otherwise the lambda yields null.
        binding.platformViewRegistry.registerViewFactory(
            "bunny_video_player_view",
            EmbeddedViewFactory { id -> managers[id] }
        )
        // Safe cast: if the context is not an Application, lifecycle callbacks are never
        // registered and none of the fan-out below happens.
        val app = binding.applicationContext as? Application
        application = app
        app?.registerActivityLifecycleCallbacks(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Incoming calls are unhooked before teardown, so no call can create a new manager while
        // the map is being disposed and cleared.
        PlayerControls.setUp(binding.binaryMessenger, null)
        // Best-effort tear-down for every outstanding manager.
        managers.values.forEach { runCatching { it.dispose() } }
        managers.clear()
        eventApi = null
        pipOwnerPlayerId = null
        application?.unregisterActivityLifecycleCallbacks(this)
        application = null
        applicationContext = null
    }

    // -- ActivityAware --------------------------------------------------- //

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        hostActivity = binding.activity
        // Managers that already exist get the new activity too; managers created later pick it up
        // from hostActivity in initialize.
        managers.values.forEach { it.activity = binding.activity }
    }

    override fun onDetachedFromActivityForConfigChanges() {
        // Managers drop the activity during a configuration change, and
        // onReattachedToActivityForConfigChanges hands them the new one.
        managers.values.forEach { it.activity = null }
        hostActivity = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        hostActivity = binding.activity
        managers.values.forEach { it.activity = binding.activity }
    }

    override fun onDetachedFromActivity() {
        managers.values.forEach { it.activity = null }
        hostActivity = null
    }

    // -- PlayerControls — multi-instance -------------------------------- //

    override fun initialize(request: InitializeRequest) {
        val requestedId = request.playerId
        if (requestedId == null) {
            Log.w(tag, "initialize called without playerId; ignoring")
            return
        }
        // Map keys are Int while the channel carries Long ids, so every lookup in this class
        // converts with toInt in the same way.
        val id = requestedId.toInt()
        val ctx = applicationContext
        if (ctx == null) {
            Log.w(tag, "initialize($id) called before engine attachment; ignoring")
            return
        }
        // getOrPut means a repeated initialize for the same id reuses the existing manager and
        // initializes it again with the new arguments. The event callback captures the id, so
        // events are tagged with the player that produced them.
        val manager = managers.getOrPut(id) {
            BunnyPlayerManager(ctx, id) { event ->
                mainHandler.post { dispatchEvent(event, id) }
            }.also { created -> hostActivity?.let { created.activity = it } }
        }
        // Only options that are present are put into the map, while playerId is always included,
        // so the manager sees missing keys rather than null values for omitted options.
        val args = mutableMapOf<String, Any?>().apply {
            put("playerId", id)
            request.libraryId?.let { put("libraryId", it) }
            request.accessKey?.let { put("accessKey", it) }
            request.videoId?.let { put("videoId", it) }
            request.url?.let { put("url", it) }
            request.headers?.let { put("headers", it) }
            request.autoPlay?.let { put("autoPlay", it) }
            request.looping?.let { put("looping", it) }
            request.allowBackgroundPlayback?.let { put("allowBackgroundPlayback", it) }
            request.enableCaching?.let { put("enableCaching", it) }
        }
        manager.initialize(args)
    }

    /**
     * Logs and returns null for unknown ids, and callers then return, so controls sent to a
     * disposed or never-initialized player have no effect.
     */
    private fun getOrWarn(playerId: Long, op: String): BunnyPlayerManager? {
        val pid = playerId.toInt()
        val manager = managers[pid]
        if (manager == null) {
            Log.w(tag, "No manager registered for playerId=$playerId (op=$op); ignoring")
        }
        return manager
    }

    override fun dispose(playerId: Long) {
        val pid = playerId.toInt()
        // The manager is removed before it is disposed, so the id stops resolving right away; PiP
        // ownership is released if this player held it.
        val manager = managers.remove(pid) ?: run {
            Log.w(tag, "dispose: no manager for playerId=$playerId; ignoring")
            return
        }
        if (pipOwnerPlayerId == pid) pipOwnerPlayerId = null
        manager.dispose()
    }

    override fun play(playerId: Long) {
        val manager = getOrWarn(playerId, "play") ?: return
        manager.play()
    }

    override fun pause(playerId: Long) {
        val manager = getOrWarn(playerId, "pause") ?: return
        manager.pause()
    }

    override fun seekTo(request: PositionUpdate) {
        val playerId = request.playerId ?: return
        val manager = getOrWarn(playerId, "seekTo") ?: return
        // A missing position seeks to 0.
        val ms = request.positionMillis ?: 0L
        manager.seekTo(ms)
    }

    override fun setQuality(request: PlayerModeEvent) {
        val playerId = request.playerId ?: return
        val manager = getOrWarn(playerId, "setQuality") ?: return
        // The quality is turned into a maximum video height: Q720 gives 720, and AUTO or a missing
        // mode gives Int.MAX_VALUE, which is above every listed cap.
        val maxHeight = when (request.mode) {
            PlayerMode.Q360 -> 360
            PlayerMode.Q480 -> 480
            PlayerMode.Q720 -> 720
            PlayerMode.Q1080 -> 1080
            PlayerMode.AUTO,
            null -> Int.MAX_VALUE
        }
        manager.setMaxHeight(maxHeight)
    }

    override fun setPlaybackSpeed(request: SetSpeedRequest) {
        val playerId = request.playerId ?: return
        val manager = getOrWarn(playerId, "setPlaybackSpeed") ?: return
        // A missing speed or volume falls back to 1.0.
        val speed = request.speed ?: 1.0
        manager.setPlaybackSpeed(speed)
    }

    override fun setVolume(request: SetVolumeRequest) {
        val playerId = request.playerId ?: return
        val manager = getOrWarn(playerId, "setVolume") ?: return
        val v = request.volume ?: 1.0
        manager.setVolume(v)
    }

    override fun enterPictureInPicture(playerId: Long) {
        val manager = getOrWarn(playerId, "enterPictureInPicture") ?: return
        // Last one wins: if player 1 owns PiP and player 2 asks, player 1 is told to exit, then
        // ownership moves to 2 and 2 enters. A repeated request from the current owner skips the
        // exit.
        val current = pipOwnerPlayerId
        if (current != null && current != playerId.toInt()) {
            Log.w(
                tag,
                "PiP requested by playerId=$playerId but playerId=$current " +
                    "already owns PiP; last-one-wins",
            )
            // Exit the previous owner so only one player owns the shared
            // Android PiP resource at a time.
            managers[current]?.exitPip()
        }
        pipOwnerPlayerId = playerId.toInt()
        manager.enterPip()
    }

    override fun exitPictureInPicture(playerId: Long) {
        // Ownership is cleared whenever the id matches the owner, even if no manager is registered
        // for it.
        val manager = getOrWarn(playerId, "exitPictureInPicture")
        manager?.exitPip()
        if (pipOwnerPlayerId == playerId.toInt()) pipOwnerPlayerId = null
    }

    override fun setLooping(request: PlayerFlagEvent) {
        val playerId = request.playerId ?: return
        val manager = getOrWarn(playerId, "setLooping") ?: return
        // A missing flag turns looping off.
        val looping = request.flag ?: false
        manager.setLoopingFromHost(looping)
    }

    override fun refreshSignedUrl(request: RefreshSignedUrlRequest) {
        val playerId = request.playerId ?: return
        val manager = getOrWarn(playerId, "refreshSignedUrl") ?: return
        val newUrl = request.url ?: ""
        manager.refreshSignedUrl(newUrl)
    }

    override fun download(request: DownloadRequest) = Unit

    override fun deleteDownload(playerId: Long) = Unit

    // -- Event dispatch helpers ----------------------------------------- //

    private fun dispatchEvent(event: PlayerEvent, playerId: Int) {
        // Reply callbacks are empty lambdas, so whatever Flutter sends back is ignored.
        val api = eventApi ?: return
        val pigeonId = playerId.toLong()
        when (event) {
            is FullscreenToggleEvent ->
                api.onFullscreenToggleRequested(pigeonId) {}
            is PlaybackEvent -> when (event.kind) {
                "loading" -> api.onBufferStart(pigeonId) {}
                "ready" -> api.onBufferEnd(pigeonId) {}
                "completed" -> api.onComplete(pigeonId) {}
                "playing" -> api.onPlay(pigeonId) {}
                "paused" -> api.onPause(pigeonId) {}
                "error", "idle" -> Unit
            }
            is ProgressEvent -> {
                // Buffered percentage of the duration: 30000 ms buffered of 120000 ms gives 25.0.
                // A duration of 0 or less yields 0.0 instead of dividing.
                val progress = if (event.durationMs > 0) {
                    (event.bufferedMs.toDouble() / event.durationMs.toDouble() * 100.0)
                } else 0.0
                // Only the id, position, duration and buffered percentage are filled in; all other
                // state fields are sent as null.
                api.onStateChanged(
                    VideoState(
                        pigeonId,
                        event.positionMs,
                        event.durationMs,
                        null, null, null,
                        progress,
                        null, null,
                    ),
                ) {}
            }
            is ErrorEvent -> api.onError(
                ErrorInfo(
                    playerId = pigeonId,
                    code = event.code,
                    message = event.message,
                ),
            ) {}
            is PipEvent -> {
                if (event.active) {
                    api.onPipEntered(pigeonId) {}
                } else {
                    api.onPipExited(pigeonId) {}
                }
            }
            is NetworkEvent -> Unit
        }
    }

    // -- ActivityLifecycleCallbacks — fans out to all managers ---------- //

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Acts only on the fullscreen player activity, and only while a host activity is known.
        if (!isFullScreenPlayerActivity(activity)) return
        val host = hostActivity ?: return
        // Carry the host's secure-window flag over to the fullscreen player.
        val isSecure = (host.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE) != 0
        if (isSecure) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // Every manager is told it is in PiP only if the activity is in PiP and that manager owns
        // PiP; all others are told false. Any manager still loading is then told to play.
        if (activity != hostActivity) return
        val inPip = activity.isInPictureInPictureMode
        managers.values.forEach { manager ->
            val isOwner = pipOwnerPlayerId == manager.playerId
            manager.setInPipAndReapplyFairplay(inPip && isOwner)
            if (manager.isLoading) {
                manager.play()
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (activity != hostActivity) return
        val inPip = activity.isInPictureInPictureMode
        managers.values.forEach { manager ->
            val isOwner = pipOwnerPlayerId == manager.playerId
            manager.setInPipAndReapplyFairplay(inPip && isOwner)
            // Pauses only managers that are not attached, not ready and not destroyed; any other
            // manager keeps its playback state.
            if (!manager.isAttached && !manager.isReady && !manager.isDestroyed) {
                manager.pause()
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (activity != hostActivity) return
        val inPip = activity.isInPictureInPictureMode
        managers.values.forEach { manager ->
            val isOwner = pipOwnerPlayerId == manager.playerId
            manager.setInPipAndReapplyFairplay(inPip && isOwner)
            if (!manager.isAttached && !manager.isReady && !manager.isDestroyed) {
                manager.pause()
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        // When the fullscreen activity goes away, every player gets a fullscreen-toggle event.
        // This call is not posted, because Android delivers lifecycle callbacks on the main
        // thread. The early return skips the host handling below.
        if (activity::class.java.name.endsWith(".FullScreenPlayerActivity") ||
            activity::class.java.simpleName == "FullScreenPlayerActivity"
        ) {
            Log.i(
                tag,
                "FullScreenPlayerActivity destroyed — firing reinit signal for " +
                    "${managers.size} managers",
            )
            managers.values.forEach { manager ->
                dispatchEvent(FullscreenToggleEvent, manager.playerId)
            }
            return
        }
        // When the host is destroyed, unattached managers are disposed but stay in the map. The
        // PiP owner is told to exit if the activity was in PiP, and ownership is then cleared for
        // all players.
        if (activity != hostActivity) return
        managers.values.forEach { manager ->
            if (!manager.isAttached) {
                manager.dispose()
            }
            if (activity.isInPictureInPictureMode && pipOwnerPlayerId == manager.playerId) {
                manager.exitPip()
            }
        }
        pipOwnerPlayerId = null
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityStarted(activity: Activity) = Unit

    /**
     * Matches by class name, either a full name ending in .FullScreenPlayerActivity or that exact
     * simple name, rather than by type.
     */
    private fun isFullScreenPlayerActivity(activity: Activity) =
        activity::class.java.name.endsWith(".FullScreenPlayerActivity") ||
            activity::class.java.simpleName == "FullScreenPlayerActivity"

    companion object {
        /** Delivers [event] for [playerId] through [plugin]'s event dispatch (the form posted callbacks call). */
        @JvmStatic
        fun e(plugin: BunnyVideoPlayerPlugin, playerId: Int, event: PlayerEvent) = plugin.dispatchEvent(event, playerId)
    }
}
