/*
 * Exercises DispatchTask, a runnable whose constructor arguments, usually ending in a number,
 * decide what it does. Its jobs include toggling constraint proxy receivers and running a
 * failure-detection pass over call trackers. Others update connectivity listeners and pickers,
 * post a supplier's value, look up notification channels, connect a client transport, consume a
 * purchase and time out a billing call. Most tests call run directly on the test thread and then
 * inspect the objects they passed in. The tracker and detect helpers preload call counts and run
 * one detection pass against a clock the test fixes.
 */
package app.billing

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import androidx.work.impl.background.systemalarm.ConstraintProxy
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver
import app.adapter.Host
import app.camera.stream.CaptureRequest2
import app.camera.stream.MultiRoleHolder
import attributes.Attributes
import channel.ChannelHolder
import com.google.android.gms.internal.play_billing.zzie
import com.google.common.base.Ticker
import com.google.firebase.firestore.remote.ConnectivityListener
import common.PurchaseRequest
import io.flutter.plugins.inapppurchase.ResultReceiver
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.SocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicLong
import javax.net.SocketFactory
import notifications.ChannelEntry
import notifications.ChannelStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import outlier.CallTracker
import outlier.DetectorConfig
import outlier.FailureDetector
import rpc.ChannelLogger
import rpc.ConnectivityState
import rpc.SecurityLevel
import rpc.StatusCode
import rpc.SubchannelPicker
import settings.FailurePercentageSettings
import tracking.Registry
import transport.ClientTransport
import transport.FrameWriter

/** The tasks DispatchTask runs, by type. */
@RunWith(RobolectricTestRunner::class)
class DispatchTaskTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun updateReceiverTurnsTheConstraintProxiesOnAndOff() {
        // Only two of the proxy extras are set, both to true.
        val intent = Intent(ConstraintProxyUpdateReceiver.ACTION)
            .setClass(context, ConstraintProxyUpdateReceiver::class.java)
            .putExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", true)
            .putExtra("KEY_NETWORK_STATE_PROXY_ENABLED", true)
        context.sendBroadcast(intent)
        // Idling the main looper delivers the broadcast, and awaiting an empty task on
        // taskExecutor lets the checks see the receiver's work.
        shadowOf(Looper.getMainLooper()).idle()
        ConstraintProxyUpdateReceiver.taskExecutor.submit {}.get()
        val pm = context.packageManager
        fun state(c: Class<*>) = pm.getComponentEnabledSetting(ComponentName(context, c))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state(ConstraintProxy.BatteryNotLowProxy::class.java))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state(ConstraintProxy.NetworkStateProxy::class.java))
        // A missing extra reads as false.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state(ConstraintProxy.BatteryChargingProxy::class.java))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state(ConstraintProxy.StorageNotLowProxy::class.java))
    }

    /**
     * A Ticker whose time the test sets, so backoff checks see a fixed now.
     */
    private class FakeTicker(var now: Long) : Ticker() {
        override fun read() = now
    }

    /**
     * Loads the previous window's success and failure counters, which are the counts a detection
     * pass judges.
     */
    private fun tracker(name: String, config: DetectorConfig, successes: Long, failures: Long) =
        CallTracker(name, config).apply {
            (previous.primary as AtomicLong).set(successes)
            (previous.secondary as AtomicLong).set(failures)
        }

    /**
     * Registers each tracker under its name, runs one detection pass with kind 13 at the given
     * time and returns the registry, so tests can call count on it.
     */
    private fun detect(config: DetectorConfig, vararg trackers: CallTracker, now: Long = 0L): Registry {
        val registry = Registry()
        trackers.forEach { registry.entries[it.name] = it }
        DispatchTask(config, ChannelLogger("test"), FailureDetector(FakeTicker(now), registry), 13).run()
        return registry
    }

    @Test
    fun failurePercentageEjectsHostsAboveTheThresholdWithEnoughCalls() {
        // The fifth-from-last argument, 5, is the cap on ejections, and 30 is the base backoff
        // used in the restore test below.
        val config = DetectorConfig(null, FailurePercentageSettings(50, 100, 2, 10), 5, 30L, 300L)
        val bad = tracker("bad", config, 20, 30)
        val good = tracker("good", config, 45, 5)
        val few = tracker("few", config, 0, 2)
        // bad fails 30 of 50 calls, 60 percent, above the threshold of 50; good fails 10 percent;
        // few has only 2 calls, too few to be judged.
        val registry = detect(config, bad, good, few)
        assertTrue(bad.isEjected)
        assertFalse(good.isEjected)
        assertFalse(few.isEjected)
        assertEquals(1, registry.count())
        // The pass swapped the sets: the counts just judged are in current, previous is zeroed.
        assertEquals(0L, (bad.previous.primary as AtomicLong).get())
    }

    @Test
    fun maxEjectionsCapsHowManyHostsAreEjected() {
        val config = DetectorConfig(null, FailurePercentageSettings(50, 100, 2, 10), 1, 30L, 300L)
        // Both hosts fail every call, but with the cap at 1 only one is ejected.
        val registry = detect(config, tracker("a", config, 0, 40), tracker("b", config, 0, 40))
        assertEquals(1, registry.count())
    }

    @Test
    fun successRateJudgesAgainstMeanLessStdevFactor() {
        // Rates 0.9, 0.9 and 0.6: mean 0.8, stdev about 0.141.
        fun run(factor: Int): CallTracker {
            // The first argument is the factor in thousandths, so the cut-off is the mean less
            // factor / 1000 times the deviation.
            val config = DetectorConfig(MultiRoleHolder(factor, 100, 3, 10), null, 5, 30L, 300L)
            val low = tracker("low", config, 6, 4)
            detect(config, tracker("x", config, 9, 1), tracker("y", config, 9, 1), low)
            return low
        }
        // A factor of 1.9 puts the cut-off at 0.8 - 0.269 = 0.531, below low's 0.6, so low stays.
        assertFalse(run(1900).isEjected)
        // A factor of 1.0 puts the cut-off at 0.659, above 0.6, so low is ejected.
        assertTrue(run(1000).isEjected)
    }

    @Test
    fun ejectedHostIsRestoredOnceItsBackoffHasPassed() {
        val config = DetectorConfig(null, null, 5, 30L, 300L)
        // Three marks at time 0 give three ejections, and at a base of 30 that is a 90-unit
        // backoff.
        val host = CallTracker("h", config).apply { markOutlier(0L); markOutlier(0L); markOutlier(0L) }
        // At 90 the backoff has not yet passed; it has by 91.
        detect(config, host, now = 90L)
        assertTrue(host.isEjected)
        detect(config, host, now = 91L)
        assertFalse(host.isEjected)
        // Not ejected any more: each later pass takes one from its ejection count.
        detect(config, host, now = 92L)
        // The pass at 91 only restored the host; the pass at 92 takes the count from 3 to 2.
        assertEquals(2, host.ejections)
    }

    private class CountingListener : ConnectivityListener {
        var calls = 0
        override fun run() {
            calls++
        }
    }

    @Test
    fun stateListenerIsToldAtOnceOrOnTheNextChange() {
        // Runs each task inline, so any listener call has happened before run returns.
        val host = Host(Executor { it.run() }, ChannelLogger("test"))
        val late = CountingListener()
        // The caller saw CONNECTING, but the state is IDLE already: told at once.
        DispatchTask(late, ConnectivityState.CONNECTING, host, 10).run()
        assertEquals(1, late.calls)
        val waiting = CountingListener()
        // This listener expects IDLE, which is already the state, so it waits for a change
        // instead.
        DispatchTask(waiting, ConnectivityState.IDLE, host, 10).run()
        assertEquals(0, waiting.calls)
        val holder = ChannelHolder(host)
        host.current = holder
        val picker = object : SubchannelPicker {}
        // A picker from the current holder is installed, and its READY state is the change that
        // tells the waiting listener once.
        DispatchTask(picker, ConnectivityState.READY, holder, 11).run()
        assertSame(picker, host.pickerHolder.picker)
        assertEquals(1, waiting.calls)
        assertEquals(ConnectivityState.READY, host.listeners.state)
    }

    @Test
    fun staleHelpersPickerIsDroppedAndShutdownTellsNoOne() {
        val host = Host(Executor { it.run() }, ChannelLogger("test"))
        host.current = ChannelHolder(host)
        val stale = ChannelHolder(host)
        // This holder is not host.current, so its picker is ignored.
        DispatchTask(object : SubchannelPicker {}, ConnectivityState.READY, stale, 11).run()
        assertNull(host.picker)
        val waiting = CountingListener()
        DispatchTask(waiting, ConnectivityState.IDLE, host, 10).run()
        val last = object : SubchannelPicker {}
        // SHUTDOWN still installs the picker, but the state stays IDLE and no listener is told.
        DispatchTask(last, ConnectivityState.SHUTDOWN, host.current, 11).run()
        assertSame(last, host.picker)
        assertEquals(0, waiting.calls)
        assertEquals(ConnectivityState.IDLE, host.listeners.state)
    }

    @Test
    fun failedSupplierPostsNull() {
        val results = ArrayList<Any?>()
        val task = DispatchTask()
        task.payload = tasks.ValueSupplier { throw IllegalStateException("no") }
        task.context = ResultCallback { results.add(it) }
        task.holder = Handler(Looper.getMainLooper())
        // The supplier throws, and null is posted to the callback through the main handler.
        task.run()
        // The result arrives by a post, so the looper must run before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Any?>(null), results)
    }

    @Test
    fun channelLookupTriesSystemThenStoreAndCreatesTheChannel() {
        val manager = context.getSystemService(NotificationManager::class.java)
        val store = ChannelStore(context, "channels-test")
        val request = CaptureRequest2(store, manager, context)
        val found = ArrayList<ChannelEntry?>()
        manager.createNotificationChannel(NotificationChannel("system", "System", NotificationManager.IMPORTANCE_LOW))
        // A channel the system already has is returned from the system.
        DispatchTask("system", callbacks.ChannelCallback { found.add(it) }, request, 6).run()
        assertEquals("System", found.last()!!.name)

        store.insert(ChannelEntry("stored", "Stored", "kept", NotificationManager.IMPORTANCE_HIGH))
        // A channel found only in the store is returned with its stored description and created in
        // the system with its stored importance.
        DispatchTask("stored", callbacks.ChannelCallback { found.add(it) }, request, 6).run()
        assertEquals("kept", found.last()!!.description)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("stored").importance)

        // When neither the system nor the store knows the id, the callback gets null and no
        // channel is created.
        DispatchTask("unknown", callbacks.ChannelCallback { found.add(it) }, request, 6).run()
        assertNull(found.last())
        assertNull(manager.getNotificationChannel("unknown"))
    }

    private fun transport(port: Int, proxy: rpc.ProxyConfig? = null) = ClientTransport(
        InetSocketAddress("127.0.0.1", port), "127.0.0.1:$port", SocketFactory.getDefault(), null, null, proxy, Any(),
        Attributes(emptyMap<Any, Any>()),
    )

    @Test
    fun connectingRecordsTheConnectionsAttributes() {
        ServerSocket(0).use { server ->
            val clientTransport = transport(server.localPort)
            // Kind 12 connects to the server; a latch already at zero never blocks an await on it.
            DispatchTask(CountDownLatch(0), FrameWriter(), clientTransport, 12).run()
            // The server accepts the connection and closes it at once.
            server.accept().close()
            val attributes = clientTransport.attributes
            // A plain socket connection is recorded with security level NONE and the server's port
            // as the remote address.
            assertEquals(SecurityLevel.NONE, attributes[channel.SecurityKeys.securityLevel])
            assertEquals(server.localPort, (attributes[ChannelLogger.remoteAddress] as InetSocketAddress).port)
            assertNull(clientTransport.shutdownStatus)
            assertNotNull(clientTransport.transportError)
        }
    }

    @Test
    fun unsupportedProxyAddressEndsTheTransportUnavailable() {
        // A SocketAddress subclass of no known kind, used as the proxy address.
        val odd = object : SocketAddress() {}
        val clientTransport = transport(1, rpc.ProxyConfig(odd, null, null, null))
        DispatchTask(CountDownLatch(0), FrameWriter(), clientTransport, 12).run()
        // The transport ends UNAVAILABLE, with a description that names the unsupported address
        // type.
        assertEquals(StatusCode.UNAVAILABLE, clientTransport.shutdownStatus!!.code)
        assertTrue(clientTransport.shutdownStatus!!.description!!.startsWith("Unsupported SocketAddress implementation"))
        // The reader is set up even when connecting fails.
        assertNotNull(clientTransport.transportError)
    }

    @Test
    fun consumingAPurchaseNeedsItToBeOwned() {
        val client = BillingClientImpl(context) { _, _ -> }
        val coroutine = ChatLoadCoroutine(client)
        val answers = ArrayList<Pair<Int, String>>()
        val receiver = ResultReceiver { result, token -> answers.add(result.responseCode to token) }
        // Before the grant the purchase is not owned, so the answer is 8; after it, consuming
        // succeeds with 0, and the third call gets 8 again because the purchase is gone.
        DispatchTask(coroutine, PurchaseRequest("gold"), receiver).run()
        client.grantPurchaseForTest("gold")
        DispatchTask(coroutine, PurchaseRequest("gold"), receiver).run()
        DispatchTask(coroutine, PurchaseRequest("gold"), receiver).run()
        assertEquals(listOf(8 to "gold", 0 to "gold", 8 to "gold"), answers)
    }

    @Test
    fun timedOutCallIsLoggedAndReportedOnce() {
        val client = BillingClientImpl(context) { _, _ -> }
        var ran = false
        val call = ConfigChangeRunnable(client) { ran = true }
        val answers = ArrayList<BillingResult>()
        val receiver = ResultReceiver { result, _ -> answers.add(result) }
        // With kind 0 the call is marked timed out; it reports ERROR once and logs
        // EXECUTE_ASYNC_TIMEOUT with api type 4.
        DispatchTask(call, receiver, PurchaseRequest("t"), 0).run()
        // Running the call afterwards does not run its action and adds no second answer.
        call.run()
        assertFalse(ran)
        assertEquals(listOf(BillingResponseCodes.ERROR), answers)
        val logged = client.logger.entries().single()
        assertEquals(zzie.EXECUTE_ASYNC_TIMEOUT, logged.reason)
        assertEquals(4, logged.apiType)
    }
}
