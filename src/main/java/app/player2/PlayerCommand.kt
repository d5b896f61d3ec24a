/*
 * Runs one player action, chosen by an integer code, as a no-argument function so it can be passed
 * wherever a () -> Unit is expected. Codes 0 and 3 send pause and play through withPlayerView.
 * Code 1 checks the activity and device support before handing a PlayerTask to runSafely. Code 2
 * clears the ready and destroyed flags and reports a PiP exit, and any other code tears the player
 * down and reports idle.
 */
package app.player2

import android.util.Log
import player.VideoPlayer

class PlayerCommand(
    val player: VideoPlayer,
    val action: Int
) : () -> Unit {
    override operator fun invoke() {
        when (action) {
            0 -> player.withPlayerView("pause", PlayerToggle(player, 0))
            1 -> {
                val activity = player.activity
                if (activity == null) {
                    player.emitError(
                        "pip_activity_missing",
                        "Cannot enter PiP without a foreground activity"
                    )
                    return
                }
                if (activity.isFinishing || activity.isDestroyed) {
                    player.emitError(
                        "pip_activity_invalid",
                        "Cannot enter PiP from a finishing activity"
                    )
                    return
                }
                // This check runs after the null and finishing checks because it needs the
                // activity's package manager.
                if (!activity.packageManager.hasSystemFeature("android.software.picture_in_picture")) {
                    player.emitError(
                        "pip_unsupported",
                        "Device does not support Picture-in-Picture"
                    )
                    return
                }
                player.runSafely(
                    "enterPictureInPicture",
                    PlayerTask(0, player, activity)
                )
            }
            2 -> {
                player.isReady = false
                player.isDestroyed = false
                player.eventDispatcher.invoke(PipEvent(false))
            }
            3 -> player.withPlayerView("play", PlayerToggle(player, 1))
            else -> {
                // Any code outside 0..3 lands here, for example 4 or -1; removing initRunnable
                // first keeps a pending post from running after the view is released.
                player.mainHandler.removeCallbacks(player.initRunnable)
                player.networkCallback?.let { callback ->
                    runCatching {
                        player.connectivityManager?.unregisterNetworkCallback(callback)
                    }
                }
                val playerView = player.playerView
                if (playerView == null) {
                    player.emitError("player_not_ready", "Player view is not created yet")
                } else {
                    try {
                        playerView.release()
                        playerView.removeAllViews()
                    } catch (t: Throwable) {
                        Log.e(player.logTag, "Operation failed: release", t)
                        player.emitError(
                            "native_exception",
                            t.message ?: "Operation failed: release"
                        )
                    }
                }
                // State is reset whether or not release threw or a view existed, so this branch
                // ends by emitting idle in every case.
                player.playerView = null
                player.isLoading = false
                player.isReady = false
                player.isDestroyed = false
                player.appliedConfig = null
                player.pendingInit = null
                player.eventDispatcher.invoke(PlaybackEvent("idle"))
            }
        }
    }
}
