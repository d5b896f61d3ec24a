/*
 * Runs one of many small actions picked by kind, casting first and second to the types that action
 * needs. Whoever builds a runner must pair each kind with matching arguments, or run fails with a
 * ClassCastException. Most branches forward to a callback, listener or consumer; others release
 * surfaces or locks, register for connectivity changes, classify the active network or cancel
 * coroutine scopes. Kinds 13 and 15 start a named thread running a new runner of kind 14 or 16,
 * which rechecks the shared flag under the lock manager's monitor before releasing the lock.
 */
package app.task

import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.hardware.camera2.CameraCaptureSession
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.PowerManager
import android.telephony.TelephonyManager
import android.view.Surface
import android.view.View
import android.webkit.WebView
import app.banner.ProgressTimer
import app.callback.CallbackHolder
import app.camera.BackgroundScope
import app.camera.stream.Message2
import app.camera.stream.SharedStateHolder
import app.camera.stream.WifiLockManager
import app.capture.CaptureRequest2
import app.capture.Listener
import app.channel.Result
import app.compose.MultiSourceAdapter
import app.core.ErrorResult
import app.coroutines.CoroutineLauncher
import app.data.DataSource
import app.dispatch5.CaptureCallbackBase
import app.dispatch5.ResultCallback
import app.font.FontCallback
import app.imageviewer.MultiActionReceiver
import app.media.Handler2
import app.media.LockManagerHolder
import app.media.NetworkMonitor
import app.media.PlaybackException
import app.media.Size2
import app.media.Task2
import app.media.TelephonyCallback
import common.ConditionLatch
import app.misc.FieldValidator
import app.session.ListenerRegistry
import work.StartStopToken
import work.TimeLimiter
import app.transform.Transform
import app.ui.ActivityAction
import app.value.ValueHolder
import app.video.Callback
import app.video.Chunk
import app.video.Command2
import app.video.Dispatcher
import app.video.ErrorHandler
import app.video.Holder
import app.video.Loader
import app.video.Sink
import com.bumptech.glide.manager.s_2
import com.facebook.appevents.aam.MetadataViewObserver
import kotlin.jvm.internal.K_2
import kotlinx.coroutines.CoroutineScope
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

/**
 * kind selects the branch in run; first and second carry that branch's two arguments untyped.
 */
class TaskRunner(val kind: Int, val first: Any, val second: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                MetadataViewObserver.a(first as View, second as MetadataViewObserver)
            }
            1 -> {
                // first must be both a CaptureCallbackBase and a CallbackHolder; its wrapped
                // capture callback is told the sequence was aborted, with -1 as the sequence id.
                val cb = first as CaptureCallbackBase
                val session = second as CameraCaptureSession
                (cb as CallbackHolder).captureCallback.onCaptureSequenceAborted(session, -1)
            }
            2 -> {
                val l = first as Listener
                val req = second as CaptureRequest2
                l.onCaptureRequest(req)
            }
            3 -> {
                // The surface is released before the SurfaceTexture.
                val surface = first as Surface
                val surfaceTexture = second as SurfaceTexture
                surface.release()
                surfaceTexture.release()
            }
            4 -> {
                // The thread-local flag is set only while the runnable executes
                val scope = first as BackgroundScope
                val runnable = second as Runnable
                // remove in finally clears the flag even when the runnable throws, so it does not
                // stay set for later work on the same thread.
                val tl = scope.reference
                tl.set(true)
                try {
                    runnable.run()
                } finally {
                    tl.remove()
                }
            }
            5 -> {
                // The WebView is held weakly; once it has been collected, nothing is loaded.
                val wvRef = first as WeakReference<*>
                val pt = second as ProgressTimer
                val wv = wvRef.get() as WebView?
                if (wv != null) {
                    // The url is read from the data source of the timer's listener.
                    wv.loadUrl((pt.listener.dataSource as DataSource).url)
                }
            }
            6 -> {
                val cb = first as FontCallback
                val tf = second as Typeface
                cb.onFontRetrieved(tf)
            }
            7 -> {
                val context = first as Context
                val listener = second as ConditionLatch
                // The AudioManager goes into the shared static field before the latch is
                // signalled, so code waiting on the latch finds it set; it may be null when the
                // service is unavailable.
                FieldValidator.audioManager =
                    context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
                listener.notifyReady()
            }
            8 -> {
                val listenerSet = first as ListenerRegistry
                val message = second as Message2
                // Holding the registry's lock keeps the listener list from changing while each
                // holder receives the message, with false as the second argument to dispatch.
                synchronized(listenerSet.lock) {
                    for (listenerHolder in listenerSet.listeners) {
                        listenerHolder.dispatch(message, false)
                    }
                }
            }
            9 -> {
                val self = first as K_2
                val other = second as K_2
                // Both scopes are cancelled with no cause, the first argument's before the
                // second's.
                CoroutineLauncher.cancelScope(self.p as CoroutineScope, null)
                CoroutineLauncher.cancelScope(other.p as CoroutineScope, null)
            }
            10 -> {
                val holder = first as ValueHolder
                val transform = second as Transform
                // The transformed value is stored at once, even when the notification below is
                // skipped.
                val newValue = transform.apply(holder.value)
                holder.value = newValue
                val notifyRunnable = Task2(holder, newValue, 1)
                val h2 = holder.handler as Handler2
                // Post only while the handler's thread is still running
                if (h2.looperHandler.looper.thread.isAlive) {
                    h2.post(notifyRunnable)
                }
            }
            11 -> {
                val self = first as NetworkMonitor
                val context = second as Context
                // Listens for the connectivity-change broadcast through a MultiActionReceiver of
                // kind 2 that targets this monitor; this branch does not unregister it.
                val filter = IntentFilter()
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
                val receiver = MultiActionReceiver(self, 2)
                context.registerReceiver(receiver, filter)
            }
            12 -> {
                val receiver = first as MultiActionReceiver
                val context = second as Context
                val monitor = receiver.target as NetworkMonitor
                // Stays 0 when the connectivity state cannot be read
                var networkType = 0
                // A null ConnectivityManager, or a SecurityException while reading the active
                // network, leaves the type at 0.
                val cm =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                run classify@{
                    if (cm == null) {
                        return@classify
                    }
                    val networkInfo: NetworkInfo? = try {
                        cm.activeNetworkInfo
                    } catch (ignored: SecurityException) {
                        return@classify
                    }
                    // No active network, or one that is not connected, gives 1; a connected
                    // network is mapped from its type and, for mobile types, its subtype.
                    if (networkInfo != null && networkInfo.isConnected) {
                        val type = networkInfo.type
                        // Example: type 0 with subtype 13 gives 5, and type 1 gives 2; unlisted
                        // types give 8 and unlisted mobile subtypes give 6.
                        networkType = when (type) {
                            0, 4, 5 -> {
                                // TYPE_MOBILE, TYPE_MOBILE_DUN, TYPE_MOBILE_HIPRI
                                val subtype = networkInfo.subtype
                                // Subtype 20 maps to 9 only from API 29 on and to 0 on older
                                // versions.
                                when (subtype) {
                                    1, 2 -> 3 // GPRS, EDGE
                                    3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> 4
                                    13 -> 5 // LTE
                                    18 -> 2 // IWLAN
                                    20 -> if (Build.VERSION.SDK_INT >= 29) 9 else 0 // NR
                                    else -> 6
                                }
                            }
                            1 -> 2 // TYPE_WIFI
                            6 -> 5 // TYPE_WIMAX
                            9 -> 7 // TYPE_ETHERNET
                            else -> 8
                        }
                    } else {
                        networkType = 1
                    }
                }
                // From API 31 on, a result of 5 is not reported directly. A telephony callback for
                // the monitor is registered on the monitor's executor and unregistered at once,
                // and setNetworkType is not called on that path. If either call throws a
                // RuntimeException, 5 is reported instead.
                if (Build.VERSION.SDK_INT >= 31 && networkType == 5) {
                    try {
                        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        val callback = TelephonyCallback(monitor)
                        tm.registerTelephonyCallback(monitor.executor, callback)
                        tm.unregisterTelephonyCallback(callback)
                    } catch (fallback: RuntimeException) {
                        monitor.setNetworkType(5)
                    }
                } else {
                    monitor.setNetworkType(networkType)
                }
            }
            13 -> {
                val self = first as LockManagerHolder
                val isWakeLockAcquirable = second as AtomicBoolean
                val wakeLockManager = self.stateHolder as SharedStateHolder
                // The flag is read before the thread starts, so no thread is created when it is
                // already clear.
                if (isWakeLockAcquirable.get()) {
                    // The release happens on a new thread named for the wake lock manager rather
                    // than on the calling thread.
                    val t = Thread(TaskRunner(14, wakeLockManager, isWakeLockAcquirable), "ExoPlayer:WakeLockManager")
                    t.start()
                }
            }
            14 -> {
                val wakeLockManager = first as SharedStateHolder
                val isWakeLockAcquirable = second as AtomicBoolean
                // The flag is checked again under the manager's monitor, so a change made between
                // scheduling and running is honoured.
                synchronized(wakeLockManager) {
                    if (isWakeLockAcquirable.get()) {
                        // Only a non-null wake lock held in secondary is released.
                        val wl = wakeLockManager.secondary as PowerManager.WakeLock?
                        if (wl != null) {
                            wl.release()
                        }
                    }
                }
            }
            15 -> {
                val self = first as LockManagerHolder
                val isWifiLockAcquirable = second as AtomicBoolean
                val wifiLockManager = self.stateHolder as WifiLockManager
                if (isWifiLockAcquirable.get()) {
                    // Same pattern as kind 13, with a kind-16 runner for the Wi-Fi lock.
                    val t = Thread(TaskRunner(16, wifiLockManager, isWifiLockAcquirable), "ExoPlayer:WifiLockManager")
                    t.start()
                }
            }
            16 -> {
                val wifiLockManager = first as WifiLockManager
                val isWifiLockAcquirable = second as AtomicBoolean
                // Rechecks the flag under the Wi-Fi lock manager's monitor before releasing a
                // non-null lock.
                synchronized(wifiLockManager) {
                    if (isWifiLockAcquirable.get()) {
                        val lock = wifiLockManager.wifiLock as WifiManager.WifiLock?
                        if (lock != null) {
                            lock.release()
                        }
                    }
                }
            }
            17 -> {
                val self = first as TimeLimiter
                val pc = second as StartStopToken
                val target = self.launcher as SharedStateHolder
                // Stops the work for the token through the limiter's launcher, with 3 as the
                // second argument.
                target.stopWork(pc, 3)
            }
            18 -> {
                (first as ActivityAction).invoke(second as Activity)
            }
            19 -> {
                val callback = first as Callback
                val exception = second as Exception
                // The exception is wrapped in an ErrorResult with the fixed long value
                // -9223372036854775807, the same value that kinds 21, 22 and 25 use.
                callback.listener.onResult(ErrorResult.of(-9223372036854775807L, exception))
            }
            20 -> {
                val loader = first as Loader
                val chunk = second as Chunk
                // Only the size from the chunk's spec reaches the consumer.
                loader.consumer.accept(chunk.spec.size)
            }
            21 -> {
                val listener = first as Sink
                val exception = second as InterruptedException
                listener.listener.onResult(ErrorResult.of(-9223372036854775807L, exception))
            }
            22 -> {
                val cb = first as Sink
                val exception = second as PlaybackException
                cb.listener.onResult(ErrorResult.of(-9223372036854775807L, exception))
            }
            23 -> {
                val cb = first as Sink
                val result = second as ErrorResult
                // An existing ErrorResult is forwarded unchanged, with no wrapping.
                cb.listener.onResult(result)
            }
            24 -> {
                val sink = first as Sink
                val size = second as Size2
                // Width and height are passed to the listener as separate arguments.
                sink.listener.onOutputSizeChanged(size.width, size.height)
            }
            25 -> {
                val self = first as Holder
                val exception = second as Exception
                // An exception that already is an ErrorResult is reused, so it is not wrapped
                // twice.
                val error = if (exception is ErrorResult) exception else ErrorResult.of(-9223372036854775807L, exception)
                self.listener.onResult(error)
            }
            26 -> {
                val adapter = first as MultiSourceAdapter
                val result = second as ErrorResult
                // The adapter's delegate must be a Dispatcher, whose listener receives the result.
                val callback = adapter.delegate as Dispatcher
                callback.listener.onResult(result)
            }
            27 -> {
                val errorHandler = first as ErrorHandler
                val conversionTask = second as Command2
                // Exceptions thrown by the command go to the handler instead of leaving run; other
                // Throwables still propagate.
                try {
                    conversionTask.run()
                } catch (e: Exception) {
                    errorHandler.handle(e)
                }
            }
            28 -> {
                val result = first as Result
                val value = second as ArrayList<*>
                // The list is passed to the callback's success method unchanged.
                result.callback.success(value)
            }
            else -> {
                // Any kind not matched above ends up here, so first must be an s_2 and second a
                // ResultCallback.
                val value = first as s_2
                val callback = second as ResultCallback
                callback.deliver(value)
            }
        }
    }
}
