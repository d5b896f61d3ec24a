package app.player2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import io.flutter.plugin.platform.PlatformView
import managers.ManagerLookup

class PlayerPlatformView(
        private val managerLookup: ManagerLookup,
        private val context: Context,
        private val playerId: Int,
        private val config: PlayerConfig
) : PlatformView {

    private val container = FrameLayout(context)
    private var cachedView: View? = null

    init {
        attachPlayerView()
    }

    /**
     * Fetches the player view from the manager and (re-)attaches it to [container].
     * If no manager is registered yet for [playerId], logs a warning and leaves the
     * container empty; [getView] retries while the container is still empty.
     */
    fun attachPlayerView() {
        val manager = managerLookup.getManager(playerId)

        if (manager == null) {
            Log.w(
                    "BunnyVideoPlatformView",
                    "No ExoBunnyPlayerManager registered yet for playerId=$playerId; " +
                            "platform view will remain empty until initialize() creates it."
            )
            return
        }

        // A failure while creating the view is logged and treated like a missing view, so the
        // constructor never throws from here.
        val result = runCatching { manager.getOrCreatePlayerView(context, config) }
        result.onFailure { e ->
            Log.e("BunnyVideoPlatformView", "Failed to obtain player view for playerId=$playerId", e)
        }

        val view = result.getOrNull()
        if (view != null) {
            (view.parent as? ViewGroup)?.removeView(view)
            // Clears any earlier child so the container holds only the current player view.
            container.removeAllViews()
            container.addView(view, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ))
            
            // Trigger multiple relayouts if enabled
            if (config.isRelayoutEnabled && config.relayoutCount > 0) {
                // The same runnable is posted several times; each run relayouts the view and
                // whatever parent it has at that moment.
                val runnable = Runnable {
                    view.requestLayout()
                    (view.parent as? ViewGroup)?.requestLayout()
                }
                
                // Main looper handler because view layout must happen on the UI thread.
                val handler = Handler(Looper.getMainLooper())
                handler.post(runnable)
                
                // Post additional relayouts with fixed delays
                val delays = longArrayOf(300, 800, 1500, 3000)
                for (i in delays.indices) {
                    handler.postDelayed(runnable, delays[i])
                }
            }
        }
    }

    override fun dispose() {
        // Because the manager keeps the view, a later platform view can attach it again.
        container.removeAllViews()
        // Only the views are detached here; the manager is not disposed.
    }

    override fun getView(): View {
        // Retry attaching while the container is still empty (the player
        // wasn't ready on the first attempt).
        if (container.childCount == 0) {
            // A later call can succeed once initialize has registered the manager for this player
            // id.
            attachPlayerView()
        }
        return container
    }
}
