/*
 * Keeps one untyped delegate and serves several unrelated interfaces by casting that delegate to
 * whatever type each method needs, so the constructor or assignment that set it decides which
 * methods work. A density-built DefaultFlingCalculator drives the fling methods (duration, target,
 * position and velocity over time), and PreferenceStore-backed methods simply forward their
 * arguments. When the delegate is a PexConnection, the socket callbacks run a lifecycle: onOpen
 * marks it connected and starts a WorkerThread, onMessage acknowledges, routes and queues each
 * incoming entry, and onClose marks it disconnected, stops that thread and hands it any entries
 * still queued.
 */
package app.pex

import android.util.Log
import android.view.View
import android.view.autofill.AutofillManager
import androidx.compose.ui.unit.Density
import channel.ChannelScope
import app.chat2.PreferenceAccessor
import com.zoho.livechat.android.utils.LiveChatUtil
import config.ConnectionConfig
import sessions.PexConnection
import core.ArcSegment
import core.BasicFloatSpec
import core.FloatDecaySpec
import core.FloatSpec
import core.IndexedSpecs
import core.NotificationExtras
import core.VectorizedSpec
import definitions.Definition
import descriptors.ClassDescriptor
import fling.DefaultFlingCalculator
import util.FontManager
import json.JsonUtil
import app.keys.ChatComponentKey
import layout.LayoutInflaterUtil
import lookup.LookupLocation
import motion.Deceleration
import motion.FlingInfo
import motion.FlingSpline
import motion.ScrollFriction
import packages.PackageProvider
import parsing.JsonParseException
import app.preferences2.PreferenceStore
import reflect.ReflectedJavaClass
import registry.DefinitionRegistry
import resolver.ClassResolver
import socket.WebSocketListener
import worker.WorkerThread
import java.util.Hashtable
import java.util.Locale

class PexWrapper : IndexedSpecs, WebSocketListener, VectorizedSpec, FloatDecaySpec, ClassResolver {
    /**
     * Every method reads this field through a non-null cast, so a delegate of another type, or
     * null, makes that method throw instead of returning a result.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * Leaves delegate null until it is assigned directly, so any method called before that throws
     * at its cast.
     */
    constructor()

    constructor(delegateValue: Any?) {
        this.delegate = delegateValue
    }

    /**
     * The coefficient scales linearly with screen density; with density 2.0 it is 2 * 386.0878 *
     * 160 * 0.84, about 103,780.
     */
    constructor(density: Density) {
        val calculator = DefaultFlingCalculator()
        calculator.friction = ScrollFriction.value
        calculator.physicalCoefficient = density.density * 386.0878f * 160.0f * 0.84f
        this.delegate = calculator
    }

    /**
     * Builds one row of arc segments per gap between consecutive values of arr2, so arr2 of size n
     * gives n - 1 rows; matrices needs n entries and arr1 at least n - 1.
     */
    constructor(arr1: IntArray, arr2: FloatArray, matrices: Array<FloatArray>) {
        val segmentCount = arr2.size - 1
        val segments = arrayOfNulls<Array<ArcSegment>>(segmentCount)
        var lastMode = 1
        var segmentType = 1
        // With arr1 = [1, 3, 3] the types come out 1, 2, 1, because each 3 alternates away from
        // the last 1 or 2 while 0, 4 and 5 set a type without touching lastMode.
        for (index in 0 until segmentCount) {
            // Unknown modes keep the previous segment type; mode 3 flips the last arc direction.
            when (arr1[index]) {
                0 -> segmentType = 3
                1 -> {
                    lastMode = 1
                    segmentType = lastMode
                }
                2 -> {
                    lastMode = 2
                    segmentType = lastMode
                }
                3 -> {
                    lastMode = if (lastMode != 1) 1 else 2
                    segmentType = lastMode
                }
                4 -> segmentType = 4
                5 -> segmentType = 5
            }
            val input1Values = matrices[index]
            val input2Values = matrices[index + 1]
            val start = arr2[index]
            val end = arr2[index + 1]
            // Values are taken in pairs from the rows at both ends of the gap; a row of length 4
            // yields two segments, from indices (0, 1) and (2, 3).
            segments[index] = Array(input1Values.size / 2 + input1Values.size % 2) { segIndex ->
                val i = segIndex * 2
                val i1 = i + 1
                ArcSegment(
                    segmentType,
                    start,
                    end,
                    input1Values[i],
                    input1Values[i1],
                    input2Values[i],
                    input2Values[i1]
                )
            }
        }
        this.delegate = segments
    }

    override fun isDone(): Boolean {
        this.delegate as PreferenceStore
        return false
    }

    override fun calculateDuration(
        s1: NotificationExtras?,
        s2: NotificationExtras?,
        s3: NotificationExtras?
    ): Long {
        // Pure forwarding; every argument must be non-null, since !! throws before the store is
        // called.
        return (this.delegate as (PreferenceStore))!!.calculateDuration(s1!!, s2!!, s3!!)
    }

    /**
     * Result is truncated to whole milliseconds before it becomes nanoseconds: an exponent of 0.5
     * gives exp(0.5) * 1000 = 1648.7, so 1648 ms, returned as 1,648,000,000 ns.
     */
    override fun getDurationNanos(initialVelocity: Float): Long {
        return (Math.exp(
            (this.delegate as DefaultFlingCalculator).splineDeceleration(initialVelocity) / (Deceleration.rate - 1.0)
        ) * 1000.0).toLong() * 1000000L
    }

    /**
     * Distance is exp(rate / (rate - 1) * deceleration) scaled by friction times the physical
     * coefficient, then signed by the velocity; a zero velocity therefore returns initialValue
     * unchanged.
     */
    override fun getTargetValue(initialValue: Float, initialVelocity: Float): Float {
        val calculator = this.delegate as DefaultFlingCalculator
        val deceleration = calculator.splineDeceleration(initialVelocity)
        val rate = Deceleration.rate.toDouble()
        val coefficient = (calculator.friction * calculator.physicalCoefficient).toDouble()
        val distance = (Math.exp(rate / (rate - 1.0) * deceleration) * coefficient).toFloat()
        return Math.signum(initialVelocity) * distance + initialValue
    }

    /**
     * Play time is reduced to milliseconds and turned into a fraction of the fling duration, e.g.
     * 150 ms of 300 ms gives 0.5; a non-positive duration jumps straight to fraction 1, the final
     * position.
     */
    override fun getValueFromNanos(playTimeNanos: Long, initialValue: Float, initialVelocity: Float): Float {
        val j2 = playTimeNanos / 1000000L
        val o_: FlingInfo = (this.delegate as DefaultFlingCalculator).flingInfo(initialVelocity)
        val duration = o_.duration
        val fraction = if (duration > 0L) j2.toFloat() / duration else 1.0f
        val distance = o_.distance
        return Math.signum(o_.initialVelocity) * distance * FlingSpline.flingPosition(fraction).distanceCoefficient + initialValue
    }

    override fun getRequestConnectionHeaders(): HashMap<String, String> {
        val connection = this.delegate as PexConnection
        (connection.callback.config as ConnectionConfig).logger!!
        val headers = HashMap<String, String>()
        headers["X-Pex-Agent"] = FontManager.buildAgent(false)
        headers["x-pex-bw"] = "2097152"
        // A missing app key is sent as an empty string rather than left out.
        headers["x-appkey"] = PreferenceAccessor.readStringOrDefault(ChatComponentKey.AppKey, null) ?: ""
        LiveChatUtil.log("PEX | getRequestConnectionHeaders: $headers")
        val result = HashMap<String, String>()
        val userAgent = connection.settings.userAgent as String?
        if (userAgent != null && !userAgent.trim().isEmpty()) {
            result["User-Agent"] = connection.settings.userAgent as String
        } else {
            result["User-Agent"] = System.getProperty("useragent")
        }
        result["Accept-Language"] = Locale.getDefault().language
        // The custom headers are copied in last, so any of them sharing a key with the standard
        // entries replaces it.
        result.putAll(headers)
        return result
    }

    override fun getAbsVelocityThreshold(): Float {
        return 0.0f
    }

    /**
     * The index is ignored; every position yields the same spec.
     */
    override fun get(index: Int): FloatSpec {
        return this.delegate as BasicFloatSpec
    }

    override fun onConnectStart() {
        // Unlike the header method, a missing logger is simply skipped here.
        val logger = ((this.delegate as PexConnection).callback.config as ConnectionConfig).logger
        logger?.log("connect started onConnectStart--->")
    }

    override fun getVelocityFromNanos(playTimeNanos: Long, initialVelocity: Float): Float {
        val j2 = playTimeNanos / 1000000L
        val o_: FlingInfo = (this.delegate as DefaultFlingCalculator).flingInfo(initialVelocity)
        val duration = o_.duration
        val velocityCoefficient =
            FlingSpline.flingPosition(if (duration > 0L) j2.toFloat() / duration else 1.0f).velocityCoefficient
        // Distance per millisecond is scaled by 1000 to give units per second; coefficient 1,
        // distance 600 and duration 300 give 2000.
        return Math.signum(o_.initialVelocity) * velocityCoefficient * o_.distance / duration * 1000.0f
    }

    override fun computeValue(
        j: Long,
        s1: NotificationExtras?,
        s2: NotificationExtras?,
        s3: NotificationExtras?
    ): NotificationExtras? {
        return (this.delegate as (PreferenceStore))!!.computeValue(j, s1!!, s2!!, s3!!)
    }

    override fun onMessage(message: String?) {
        val connection = this.delegate as PexConnection
        connection.callback.log("WMS | onMessage | msg:$message")
        try {
            // A lone "_" frame, in any letter case, is dropped; every other frame is parsed as a
            // list of maps and each map is handled in turn.
            if (message == null || !message.equals("_", ignoreCase = true)) {
                @Suppress("UNCHECKED_CAST")
                for (hashtable in JsonUtil.parse(message) as ArrayList<Hashtable<String, Any?>>) {
                    if (hashtable.containsKey("seq")) {
                        try {
                            // Each entry that carries a seq is acknowledged at once with a one-key
                            // map, e.g. seq 17 sends "s" mapped to the string "17".
                            val seq = Integer.valueOf("" + hashtable["seq"])
                            val ack = Hashtable<String, String>()
                            ack["s"] = seq.toString()
                            val ackJson = JsonUtil.toJson(ack)
                            connection.webSocket.send(ackJson)
                        } catch (e: JsonParseException) {
                            Log.e("PEX", Log.getStackTraceString(e))
                        }
                    }
                    var secured = false
                    if (hashtable.containsKey("secured")) {
                        try {
                            // Only a String value equal to "true", ignoring case, counts; any
                            // other value, or a non-String that fails the cast, leaves secured
                            // false.
                            secured = java.lang.Boolean.parseBoolean(hashtable["secured"] as String?)
                        } catch (e: Exception) {
                            secured = false
                        }
                    }
                    if (secured) {
                        val encryptionKey = connection.encryptionKey
                        if (encryptionKey != null && !encryptionKey.trim().isEmpty()) {
                            val encrypted = hashtable["msg"]
                            if (encrypted is String) {
                                val decryptedMessage: String? = null
                                try {
                                    val decryptor = connection.settings.decryptor
                                    // Decryption always fails here; the message is handled as received.
                                    throw NullPointerException()
                                } catch (e: Exception) {
                                    connection.callback.log(
                                        "WMS | onMessage | Decryption failed | " +
                                            Log.getStackTraceString(e) + " for msg:" + encrypted
                                    )
                                    Log.e("PEX", Log.getStackTraceString(e))
                                    connection.callback.log("WMS | onMessage | decryptedMsg | " + decryptedMessage)
                                }
                            }
                        }
                    }
                    try {
                        // Only entries without an eid are routed by type: mtype -3 and -4 go to
                        // their handlers and any other type is ignored. A missing mtype throws
                        // inside this block, is logged, and the entry is still queued.
                        if (hashtable["eid"] as String? == null) {
                            val messageType = Integer.valueOf(hashtable["mtype"]!!.toString())
                            if (messageType == -3) {
                                connection.callback.handleMessageTypeMinus3(hashtable)
                            } else if (messageType == -4) {
                                connection.callback.handleMessageTypeMinus4(hashtable)
                            }
                        }
                    } catch (e: Exception) {
                        Log.e("PEX", Log.getStackTraceString(e))
                    }
                    try {
                        // Every parsed entry reaches the queue, whether or not it was acknowledged
                        // or routed above.
                        connection.messageQueue.put(hashtable)
                    } catch (e: Exception) {
                        Log.e("PEX", Log.getStackTraceString(e))
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("PEX", Log.getStackTraceString(e))
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun collectStringLists() =
        (this.delegate as () -> ChannelScope)().loadEntries().getOrThrow()
            .mapValues { entry -> entry.value.map { it.toString() } }

    fun notifyViewVisibilityChanged(view: View?, virtualId: Int, isVisible: Boolean) {
        (this.delegate as (AutofillManager))!!.notifyViewVisibilityChanged(view!!, virtualId, isVisible)
    }

    override fun computeEndVelocity(
        s1: NotificationExtras?,
        s2: NotificationExtras?,
        s3: NotificationExtras?
    ): NotificationExtras? {
        // Forwards unchanged; none of the three inputs may be null.
        return (this.delegate as (PreferenceStore))!!.computeEndVelocity(s1!!, s2!!, s3!!)
    }

    override fun onClose() {
        val connection = this.delegate as PexConnection
        // State and the disconnect callback are updated before the dispatcher is touched, so both
        // still happen even if the cleanup below throws.
        connection.connectionState = 0
        connection.callback.onDisconnected()
        try {
            val thread = connection.dispatcherThread
            if (thread != null) {
                thread.interrupt()
                // The queue is read from the thread's own connection, which onOpen set to this
                // same connection.
                val queue = (thread.owner as PexConnection).messageQueue
                if (queue.size > 0) {
                    // Hand over messages that were still waiting in the queue.
                    val pending = ArrayList<Hashtable<String, Any?>>()
                    queue.drainTo(pending)
                    for (hashtable in pending) {
                        thread.dispatch(hashtable)
                    }
                }
                // dispatcherThread stays null until the next onOpen creates a fresh WorkerThread.
                connection.dispatcherThread = null
            }
        } catch (e: Exception) {
            Log.e("PEX", Log.getStackTraceString(e))
        }
    }

    override fun onOpen() {
        val connection = this.delegate as PexConnection
        System.currentTimeMillis()
        connection.connectionState = 1
        // Listeners hear about the connection before the dispatcher thread exists; each open
        // always builds a new thread rather than reusing an old one.
        connection.callback.onConnected()
        val thread = WorkerThread(connection, 4)
        connection.dispatcherThread = thread
        thread.start()
    }

    override fun computeVelocity(
        j: Long,
        s1: NotificationExtras?,
        s2: NotificationExtras?,
        s3: NotificationExtras?
    ): NotificationExtras? {
        // Forwards to the store; all three inputs must be non-null.
        return (this.delegate as (PreferenceStore))!!.computeVelocity(j, s1!!, s2!!, s3!!)
    }

    fun registerDefinition(definition: Definition) {
        // The value returned by the registry's register call is handed to
        // LayoutInflaterUtil.consume.
        LayoutInflaterUtil.consume((this.delegate as DefinitionRegistry).register(definition))
    }

    /**
     * Nested classes are resolved by first resolving their declaring class and looking the short
     * name up in its inner scope; for Outer.Inner, Outer is resolved through its package fragment
     * and Inner is then taken from Outer's scope. A null at any step, or a match that is not a
     * ClassDescriptor, gives null.
     */
    fun resolveClassDescriptor(javaClass: ReflectedJavaClass): ClassDescriptor? {
        val className = javaClass.fqName()
        val parentClass = javaClass.klass.declaringClass
        val parentNode = if (parentClass != null) ReflectedJavaClass(parentClass) else null

        return if (parentNode != null) {
            val parentDescriptor = resolveClassDescriptor(parentNode)
            val parentScope = parentDescriptor?.innerScope()
            when (val classifier = parentScope?.getContributedClassifier(javaClass.shortName(), LookupLocation.FROM_JAVA_LOADER)) {
                is ClassDescriptor -> classifier
                else -> null
            }
        } else {
            // A top-level class is looked up only in the first fragment of its package; an empty
            // result gives null.
            val fragment = (this.delegate as PackageProvider)
                .fragments(className.parent())
                .firstOrNull()
            if (fragment != null) {
                fragment.context.classResolver.resolve(javaClass.shortName(), javaClass)
            } else {
                null
            }
        }
    }
}
