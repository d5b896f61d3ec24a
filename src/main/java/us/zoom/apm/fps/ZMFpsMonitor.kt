/*
 * Hooks Android's per-frame metrics for each focused activity and forwards every frame, as a
 * FrameRecord, to the registered FpsFrameListeners. start() must run first: it registers for
 * lifecycle callbacks, starts the monitor thread, builds the config with two reporters and
 * registers a ZMFpsHandler. Focus gain attaches a FrameMetricsListener per activity, whose
 * callbacks run on the monitor thread; focus loss and pause disable it and destroy detaches it.
 * The handler set is guarded by the monitor's own lock and copied before each frame is dispatched.
 */
package us.zoom.apm.fps

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.view.FrameMetrics
import android.view.Window

import us.zoom.apm.ZMActivityLifecycleMonitor
import us.zoom.proguard.ActivityLifecycleCallback
import us.zoom.proguard.ApmModule
import us.zoom.proguard.FpsFrameListener

class ZMFpsMonitor : ApmModule, ActivityLifecycleCallback {
    companion object {
        private const val TAG = "ZMFpsMonitor"
    }

    private var config: FpsConfig? = null
    /**
     * Keyed by activity hashCode; holds the latest listener made for each activity.
     */
    private val activeListeners: MutableMap<Int, ZMFpsMonitor.FrameMetricsListener> = LinkedHashMap()
    private val handlers: MutableSet<FpsFrameListener> = LinkedHashSet()
    private val monitorThread: HandlerThread = HandlerThread("ZMFpsMonitor")
    /**
     * Built on first use; before start() the thread has no looper, so a focus gain before start()
     * throws here.
     */
    private val handlerLazy: Lazy<Handler> = lazy {
        (monitorThread.looper ?: throw IllegalStateException("start monitor by start() first!")).let { Handler(it) }
    }
    private val handler: Handler get() = handlerLazy.value
    private var refreshRate: Long = -1

    override fun getName(): String {
        return "FpsMonitor"
    }

    override fun getVersion(): Int {
        return 1
    }

    override fun start(app: Application) {
        ZMActivityLifecycleMonitor.addCallback(this)
        monitorThread.start()
        val cfg = FpsConfig.Builder().setEnabled(true).build()
        // ZMFpsHandler receives this same config object, so every record it flushes goes through
        // both reporters.
        cfg.reporters.add(MonitorJankReporter(cfg, this))
        cfg.reporters.add(ApplicationJankReporter(app, cfg))
        this.config = cfg
        registerHandler(ZMFpsHandler(cfg))
    }

    override fun stop(app: Application) {
        monitorThread.quitSafely()
        ZMActivityLifecycleMonitor.removeCallback(this)
    }

    fun registerHandler(handler: FpsFrameListener) {
        // Synchronized on the monitor so the copy taken in onFrameMetricsAvailable never sees a
        // half-updated set.
        synchronized(this) {
            this.handlers.add(handler)
        }
    }

    fun unregisterHandler(handler: FpsFrameListener) {
        synchronized(this) {
            this.handlers.remove(handler)
        }
    }

    /*###### ACTIVITY CALLBACK ######*/

    override fun onActivityFocusChanged(activity: Activity, hasFocus: Boolean) {
        // Window frame-metrics listeners need API 24, so each activity callback exits early on
        // older devices.
        if (Build.VERSION.SDK_INT < 24) return
        val activityId = activity.hashCode()
        if (hasFocus) {
            // resolve the refresh rate until a valid value is known
            if (refreshRate <= 0) {
                val cfg = config
                refreshRate = if (cfg != null) cfg.getRefreshRate(activity.windowManager) else -1L
            }
            // The tag becomes the page name, so ZMFpsHandler starts a new record whenever frames
            // switch between activity instances.
            val listener = FrameMetricsListener("${activity.javaClass.name}@$activityId")
            // Each focus gain makes a new listener and replaces the map entry; an earlier listener
            // stays attached to the window but disabled, so it drops its frames.
            activeListeners[activityId] = listener
            // Passing the monitor handler makes these callbacks, and so every
            // FpsFrameListener.onFrame, run on the monitor thread.
            activity.window.addOnFrameMetricsAvailableListener(listener, handler)
        } else {
            activeListeners[activityId]?.enabled = false
        }
    }

    override fun onActivityPaused(activity: Activity, flag: Boolean) {
        if (Build.VERSION.SDK_INT < 24) return
        activeListeners[activity.hashCode()]?.enabled = false
    }

    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)
        if (Build.VERSION.SDK_INT < 24) return
        val listener = activeListeners[activity.hashCode()] ?: return
        // Only the listener currently held in the map is detached.
        activity.window.removeOnFrameMetricsAvailableListener(listener)
    }

    private inner class FrameMetricsListener(public val tag: String) :
        Window.OnFrameMetricsAvailableListener {

        public var enabled: Boolean = true

        override fun onFrameMetricsAvailable(
            window: Window?,
            _metrics: FrameMetrics?,
            dropCountSinceLastInvocation: Int
        ) {
            if (!enabled) return
            // Copies the metrics before reading them, so every value below comes from one
            // snapshot.
            val metrics = FrameMetrics(_metrics)
            // construct FrameRecord
            val frameRecord = FrameRecord.obtain()
            frameRecord.pageName = tag
            // FrameMetrics values are nanoseconds; ZMFpsHandler subtracts these two timestamps to
            // get each frame's vsync delay.
            frameRecord.intendedVsyncTimestamp = metrics.getMetric(FrameMetrics.INTENDED_VSYNC_TIMESTAMP)
            frameRecord.vsyncTimestamp = metrics.getMetric(FrameMetrics.VSYNC_TIMESTAMP)
            frameRecord.totalDuration = metrics.getMetric(FrameMetrics.TOTAL_DURATION)
            frameRecord.inputDuration = metrics.getMetric(FrameMetrics.INPUT_HANDLING_DURATION)
            frameRecord.animationDuration = metrics.getMetric(FrameMetrics.ANIMATION_DURATION)
            frameRecord.layoutMeasureDuration = metrics.getMetric(FrameMetrics.LAYOUT_MEASURE_DURATION)
            frameRecord.drawDuration = metrics.getMetric(FrameMetrics.DRAW_DURATION)
            val targetHandlers = arrayListOf<FpsFrameListener>()
            // Copy under the lock and call the handlers outside it, so a slow handler never blocks
            // register and unregister calls.
            synchronized(this@ZMFpsMonitor) {
                targetHandlers.addAll(handlers)
            }
            targetHandlers.forEach {
                it.onFrame(frameRecord)
            }
            // recycle() runs only after every handler's onFrame has returned.
            frameRecord.recycle()
        }
    }
}
