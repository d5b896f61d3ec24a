/*
 * Holds one of many unrelated roles, chosen by the integer kind set in the constructor, and keeps
 * that role's state in three untyped slots, obj0, obj1 and obj2. Each constructor sets kind and
 * fills the slots in its own layout. Each method casts the slots to the types its role expects, so
 * calling a method on an instance built for another kind fails with a ClassCastException. The
 * roles shown here include a properties-backed config reader (kind 11), an RPC stream listener
 * that moves callbacks onto the call's executor (kind 12), an image reader over a buffered stream
 * (kind 17), a reference-counting handle table (kind 4) and a type variable (kind 0). Only equals,
 * hashCode and toString branch on kind; every other method trusts the caller to use the matching
 * role.
 */
package app.config2

import actions.ActionCompletionCallback
import app.actions.ActionResult

import anim.StateAnimatorListener

import animatable.AnimatableValue

import animation.ShapeAnimation

import animstate.AnimatorState

import arguments.ActionArguments

import atomic.Atomics

import audio.AudioTrackHolder
import audio.StreamEventCallback

import binding.RootViewHolder

import bridge.ActionBridge

import channel.MessageChannel

import checks.ArgumentChecks

import classfinder.KotlinClassFinder

import collect.ChatStatusCoroutine
import collect.Formats
import collect.ListTransforms
import collect.PixelFormat

import collection.AdContainer
import collection.IndexedStore
import collection.ScatterMapConstants

import concurrent.HandlerExecutor

import datasource.DataReader

import descriptors.DescriptorResolver

import diagnostics.InsightBuilder

import extractors.EventListenerRef
import extractors.Extractor
import extractors.ExtractorInput
import extractors.ExtractorProvider
import extractors.TrackOutputFactory

import functions.NameFunction

import handles.Handle

import imageheader.HeaderParsers

import imageio.HandlerWrapper
import imageio.ImageReader

import joining.TextJoiner

import lazyinit.Memoized

import loading.EntryKey
import loading.LazyInitializer

import location.LocationListeners

import media.Format
import media.FormatBuilder
import media.KeyframeList
import media.MimeTypes

import mediahelper.FormatHelper

import mediautil.EmptyString

import model.Mask

import pool.ByteArrayPool

import pooling.DefaultFinalizer
import pooling.ResourceFactory

import preconditions.Preconditions

import registry.Registry
import registry.RegistryEntry

import rpc.CallOptionKeys
import rpc.ClientCallListener
import rpc.Deadline
import rpc.Metadata
import rpc.MethodType
import rpc.OptionKey
import rpc.OptionValue
import rpc.Status
import rpc.StatusCode

import rpcinternal.ClientCallImpl
import rpcinternal.ClientStreamListener
import rpcinternal.ClosedRunnable
import rpcinternal.ListenerRunnable
import rpcinternal.ReadyRunnable
import rpcinternal.RpcProgress

import source.ExtractorOutputSink
import source.UnrecognizedInputException

import strings.StringUtils

import text.Strings

import tracing.Tracing

import tracks.PendingSendMessage

import transformer.Codec
import transformer.CodecFactory

import ui.BindingContract

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.LocationManager
import android.media.metrics.LogSessionId
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.urbanairship.UALog

import java.io.EOFException
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.GenericDeclaration
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.util.Arrays
import java.util.Collections
import java.util.Properties
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern
import java.lang.reflect.Array as ReflectArray

import kotlin.collections.K_2
import kotlin.collections.M_2
import kotlin.jvm.functions.Function0

/**
 * Multi-purpose holder whose behaviour is chosen by [kind]; the slots [obj0], [obj1] and [obj2]
 * hold different objects depending on that kind.
 */
class ConfigLoader : CodecFactory, ClientStreamListener, ImageReader, RootViewHolder, BindingContract,
    ActionCompletionCallback {

    /**
     * Selects the role and fixes the slot layout; it never changes after construction, and equals,
     * hashCode and toString switch on it.
     */
    @JvmField
    val kind: Int

    /**
     * Primary slot; for example the key list (kind 11), the client call observer (kind 12), the
     * handle-to-key map (kind 4) or the wrapped image stream (kind 17).
     */
    @JvmField
    var obj0: Any? = null

    /**
     * Secondary slot; for example the key-to-value map (kind 11), the buffer pool (kind 17) or the
     * last audio codec name recorded by createForAudioEncoding.
     */
    @JvmField
    var obj1: Any? = null

    /**
     * Tertiary slot; for example the Context (kind 11), the ClientCallImpl (kind 12), the option
     * table used by putOption or the current ExtractorInput.
     */
    @JvmField
    var obj2: Any? = null

    /**
     * Stores all three slots as given; the trailing boolean is not read.
     */
    constructor(kind: Int, o0: Any?, o1: Any?, o2: Any?, @Suppress("UNUSED_PARAMETER") dummy: Boolean) {
        this.kind = kind
        obj0 = o0; obj1 = o1; obj2 = o2
    }

    constructor(kind: Int, @Suppress("UNUSED_PARAMETER") dummy: Boolean) {
        this.kind = kind
    }

    /**
     * Sets only obj0; obj1 and obj2 stay null.
     */
    constructor(o0: Any?, kind: Int) {
        this.kind = kind
        obj0 = o0
    }

    /**
     * The argument order differs from the slot order: the first argument goes to obj2. For
     * example, fromProperties passes (context, keys, values, 11), which gives obj2 = context, obj0
     * = keys and obj1 = values.
     */
    constructor(o2: Any?, o0: Any?, o1: Any?, kind: Int) {
        this.kind = kind
        obj2 = o2
        obj0 = o0
        obj1 = o1
    }

    /**
     * Kind 8 starts with an empty ConcurrentHashMap in obj2, so several threads can read and write
     * it without extra locking.
     */
    constructor(resolver: DescriptorResolver, kotlinClassFinder: KotlinClassFinder) {
        kind = 8
        obj0 = resolver
        obj1 = kotlinClassFinder
        obj2 = ConcurrentHashMap<Any?, Any?>()
    }

    /**
     * Kind 3 pairs the factory with an atomic counter that starts at 1 and an atomic reference
     * that starts at the default finalizer.
     */
    constructor(factory: ResourceFactory?) {
        kind = 3
        val defaultFinalizer = DefaultFinalizer.INSTANCE
        obj0 = factory
        obj1 = Atomics.atomicInt(1)
        obj2 = Atomics.atomicRef(defaultFinalizer)
    }

    /**
     * For kind 24, every element must be a Mask. obj0 and obj1 become parallel lists, so index i
     * holds the shape animation and the opacity animation of mask i, and obj2 keeps the original
     * list. Any other kind treats the list as formats for configureTracks.
     */
    constructor(list: List<*>, kind: Int) {
        this.kind = kind
        when (kind) {
            24 -> {
                obj2 = list
                obj0 = ArrayList<Any?>(list.size)
                obj1 = ArrayList<Any?>(list.size)
                for (index in list.indices) {
                    val shapeAnimations = obj0 as ArrayList<Any?>
                    val path: KeyframeList = (list[index] as Mask).path
                    shapeAnimations.add(ShapeAnimation(path.keyframes as List<*>))
                    val opacity: AnimatableValue = (list[index] as Mask).opacity
                    (obj1 as ArrayList<Any?>).add(opacity.createAnimation())
                }
            }
            else -> {
                obj0 = list
                // Has one null slot per format; configureTracks fills slot i with the track output
                // built for format i.
                obj1 = arrayOfNulls<EventListenerRef>(list.size)
                obj2 = Memoized(LazyInitializer(this, 5))
            }
        }
    }

    /**
     * Kind 21 keeps the context and location manager with a fresh listener collection.
     */
    constructor(context: Context?, manager: LocationManager?) {
        kind = 21
        obj2 = LocationListeners()
        obj0 = context
        obj1 = manager
    }

    /**
     * Kind 6 stores three of the four dependency views; allExpectedByDependencies is not kept.
     */
    constructor(
        allDependencies: List<*>,
        modulesWhoseInternalsAreVisible: M_2,
        directExpectedByDependencies: K_2,
        allExpectedByDependencies: M_2
    ) {
        kind = 6
        obj0 = allDependencies
        obj1 = modulesWhoseInternalsAreVisible
        obj2 = directExpectedByDependencies
    }

    /**
     * Both null checks run before anything is stored, so a null pool or parser list throws before
     * the stream is wrapped. obj0 wraps the stream together with the same pool that header parsing
     * later reuses.
     */
    constructor(stream: com.google.protobuf.a_2?, parsers: ArrayList<*>?, pool: ByteArrayPool?) {
        kind = 17
        ArgumentChecks.checkNotNull(pool, "Argument must not be null")
        obj1 = pool
        ArgumentChecks.checkNotNull(parsers, "Argument must not be null")
        obj2 = parsers
        obj0 = com.bumptech.glide.load.data.i_2(stream, pool)
    }

    /**
     * Kind 2 prepares an animator state list and one shared listener, kind 18 an indexed store and
     * container, and kind 20 three weak maps that do not keep their keys alive. Every other kind
     * makes obj0 and obj1 refer to the same empty list.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            2 -> {
                obj0 = ArrayList<Any?>()
                obj1 = null
                obj2 = StateAnimatorListener(this, 1)
            }
            18 -> {
                obj0 = IndexedStore(16)
                @Suppress("UNUSED_VARIABLE")
                val emptyGroup = ScatterMapConstants.EMPTY_GROUP
                obj1 = AdContainer()
                obj2 = com.bumptech.glide.manager.d_2()
            }
            20 -> {
                obj0 = WeakHashMap<Any?, Any?>()
                obj1 = WeakHashMap<Any?, Any?>()
                obj2 = WeakHashMap<Any?, Any?>()
            }
            else -> {
                obj0 = Collections.EMPTY_LIST
                obj1 = obj0
            }
        }
    }

    /**
     * Kind 25 keeps what onFinish needs to report back: the channel, the action name and the
     * callback id; the bridge is not stored.
     */
    constructor(
        @Suppress("UNUSED_PARAMETER") bridge: ActionBridge?,
        actionName: String?,
        channel: MessageChannel?,
        callbackId: String?
    ) {
        kind = 25
        obj1 = actionName
        obj0 = channel
        obj2 = callbackId
    }

    /**
     * Kind 0 rejects primitive bounds, and the !! operators throw if the declaration or name is
     * null. The bounds are copied, so later changes to the caller's array have no effect here.
     */
    constructor(declaration: GenericDeclaration?, name: String?, bounds: Array<Type>) {
        kind = 0
        TypeChecks.disallowPrimitiveTypes(bounds, "bound for type variable")
        obj0 = declaration!!
        obj1 = name!!
        obj2 = Formats.copyOf(bounds)
    }

    /**
     * Kind 12 requires a non-null observer; the call in obj2 is what every listener callback
     * dispatches through.
     */
    constructor(call: ClientCallImpl?, observer: ClientCallListener?) {
        kind = 12
        obj2 = call
        Preconditions.checkNotNull(observer, "observer")
        obj0 = observer
    }

    /**
     * Kind 5 creates a handler and a stream event callback and registers the callback on the
     * sink's audio track straight away, so events can arrive through an executor over that handler
     * once construction finishes.
     */
    constructor(sink: AudioTrackHolder) {
        kind = 5
        obj2 = sink
        val handler: Handler = EmptyString.createHandler(null)
        obj0 = handler
        val callback = StreamEventCallback(this)
        obj1 = callback
        sink.audioTrack.registerStreamEventCallback(HandlerExecutor(handler, 2), callback)
    }

    /**
     * Kind 4 starts with an empty map from handle to entry key; release removes entries from it.
     */
    constructor(registry: Registry?, key: EntryKey?) {
        kind = 4
        obj2 = registry
        obj0 = HashMap<Any?, Any?>()
        obj1 = key
    }

    companion object {
        /**
         * A shared, mutable static reference to one instance.
         */
        @JvmField
        var instance: ConfigLoader? = null

        /**
         * Loads the fixed properties asset and builds a kind 11 reader from it.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun fromAssets(context: Context): ConfigLoader {
            val assets: AssetManager = context.resources.assets
            val names = assets.list("")
            // Checks the root asset listing first, so a missing file gives a FileNotFoundException
            // with the file name instead of a failure from open.
            if (names == null || !Arrays.asList(*names).contains("airshipconfig.properties")) {
                throw FileNotFoundException("Unable to find properties file: airshipconfig.properties")
            }
            val properties = Properties()
            var stream: InputStream? = null
            val loader = try {
                stream = assets.open("airshipconfig.properties")
                properties.load(stream)
                fromProperties(context, properties)
            } catch (e: Throwable) {
                if (stream != null) {
                    try {
                        stream.close()
                    } catch (e1: IOException) {
                        UALog.d(e1, "Failed to close input stream.")
                    }
                }
                throw e
            }
            // On success the stream is closed here as well, and a failure to close is logged
            // rather than thrown, so the loaded config is still returned.
            if (stream != null) {
                try {
                    stream.close()
                } catch (e: IOException) {
                    UALog.d(e, "Failed to close input stream.")
                }
            }
            return loader
        }

        /**
         * Trims every value and drops keys whose trimmed value is empty. For example, "appKey= abc
         * " is kept as "abc", while "flag=   " is left out entirely, so getValue returns null for
         * it and getBoolean falls back to its default.
         */
        @JvmStatic
        fun fromProperties(context: Context?, propertiesSet: Properties): ConfigLoader {
            val keys = ArrayList<String>()
            val values = HashMap<String, String?>()
            for (key in propertiesSet.stringPropertyNames()) {
                val value = propertiesSet.getProperty(key)?.trim()
                if (!StringUtils.isEmpty(value)) {
                    keys.add(key)
                    values[key] = value
                }
            }
            return ConfigLoader(context, keys, values, 11)
        }

        /**
         * Throws UnsupportedClassVersionError on API level 29 (Q) and above, and returns normally
         * below that.
         */
        @JvmStatic
        fun requireBelowApi29() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                throw UnsupportedClassVersionError("This function can only be used for API Level < 29.")
            }
        }
    }

    /**
     * Forgets the handle and decrements the reference count of its registry entry, locking on the
     * entry so concurrent releases of the same entry are not lost. The handle must still be in the
     * map, because the non-null cast fails on a missing one.
     */
    fun release(handle: Handle?) {
        val key = (obj0 as HashMap<Any?, Any?>).remove(handle) as EntryKey
        val entry = (obj2 as Registry).entries[key] as RegistryEntry?
        if (entry != null) {
            synchronized(entry) {
                entry.referenceCount--
            }
        }
    }

    /**
     * An empty list is rejected. The stored list is an unmodifiable copy, so later changes to the
     * caller's list are not seen.
     */
    fun setAddresses(addresses: List<*>) {
        Preconditions.checkArgument(!addresses.isEmpty(), "addrs is empty")
        obj0 = Collections.unmodifiableList(ArrayList<Any?>(addresses))
    }

    /**
     * Removes this instance's function from the listener list stored under its key; the list is
     * put back only if it still has entries.
     */
    fun removeListener() {
        val container = obj0 as AdContainer
        val key = obj1 as String
        val listeners = container.get(key) as MutableList<Any?>?
        if (listeners != null) {
            listeners.remove(obj2 as Function0<*>)
        }
        if (listeners != null && !listeners.isEmpty()) {
            container.put(key, listeners)
        }
    }

    /**
     * Delegates to the wrapped factory in obj0.
     */
    override fun audioNeedsEncoding(): Boolean {
        return (obj0 as CodecFactory).audioNeedsEncoding()
    }

    /**
     * Delegates to the wrapped factory and records the created codec's name in obj1, replacing any
     * earlier one.
     */
    override fun createForAudioEncoding(format: Format?, logSessionId: LogSessionId?): Codec {
        val result = (obj0 as CodecFactory).createForAudioEncoding(format, logSessionId)
        obj1 = result.name
        return result
    }

    /**
     * Moves the headers callback onto the call's executor inside a tracing scope. If scheduling
     * throws, the scope is still ended, any error from that is attached as suppressed, and the
     * original throwable is rethrown. messagesAvailable, closed and onReady use the same pattern.
     */
    override fun headersRead(metadata: Metadata?) {
        val call = obj2 as ClientCallImpl
        Tracing.beginTask()
        try {
            Tracing.attachTag()
            Tracing.linkIn()
            call.callExecutor.execute(ListenerRunnable(this, metadata))
        } catch (throwable: Throwable) {
            try {
                Tracing.impl.javaClass
            } catch (suppressed: Throwable) {
                throwable.addSuppressed(suppressed)
            }
            throw throwable
        }
        Tracing.impl.javaClass
    }

    /**
     * Same as the audio path, but the video codec's name goes to obj2.
     */
    override fun createForVideoEncoding(format: Format?, logSessionId: LogSessionId?): Codec {
        val result = (obj0 as CodecFactory).createForVideoEncoding(format, logSessionId)
        obj2 = result.name
        return result
    }

    /**
     * Unlike the other callbacks, this runs dispatchCall on the calling thread; dispatchCall then
     * posts the final close to the executor.
     */
    override fun closed(status: Status?, progress: RpcProgress?, metadata: Metadata?) {
        Tracing.beginTask()
        try {
            Tracing.attachTag()
            dispatchCall(status, metadata)
        } catch (throwable: Throwable) {
            try {
                Tracing.impl.javaClass
            } catch (suppressed: Throwable) {
                throwable.addSuppressed(suppressed)
            }
            throw throwable
        }
        Tracing.impl.javaClass
    }

    /**
     * Only kind 0 has value equality; every other kind falls back to identity.
     */
    override fun equals(other: Any?): Boolean {
        return when (kind) {
            0 -> {
                val declaration = obj0 as GenericDeclaration
                val name = obj1 as String
                // When proxyOnly is set, the other object must be a proxy backed by a
                // TypeVariableInvocationHandler, and its name, declaration and bounds must all
                // match. Otherwise any TypeVariable with the same name and declaration counts as
                // equal, whatever its bounds.
                if (TypeVariableEquality.proxyOnly) {
                    // Only proxies backed by a type variable handler can be equal here.
                    if (other == null || !Proxy.isProxyClass(other.javaClass) ||
                        Proxy.getInvocationHandler(other) !is TypeVariableInvocationHandler
                    ) {
                        return false
                    }
                    val that = (Proxy.getInvocationHandler(other) as TypeVariableInvocationHandler).typeVariable
                    if (name != that.obj1 as String || declaration != that.obj0 as GenericDeclaration ||
                        obj2 as PixelFormat != that.obj2 as PixelFormat
                    ) {
                        return false
                    }
                } else {
                    if (other !is TypeVariable<*>) {
                        return false
                    }
                    if (name != other.name || declaration != other.genericDeclaration) {
                        return false
                    }
                }
                true
            }
            else -> super.equals(other)
        }
    }

    /**
     * Sets the mark limit to the current buffer size under the stream's lock, so later reads can
     * still be rewound within the data already buffered.
     */
    override fun stopGrowingBuffers() {
        val stream = (obj0 as com.bumptech.glide.load.data.i_2).B as HandlerWrapper
        synchronized(stream) {
            stream.markLimit = stream.buffer.size
        }
    }

    override fun videoNeedsEncoding(): Boolean {
        return (obj0 as CodecFactory).videoNeedsEncoding()
    }

    /**
     * Returns the root view held in obj0.
     */
    override fun getRoot(): View {
        return obj0 as ConstraintLayout
    }

    /**
     * Posts message availability to the call's executor, using the same tracing and rethrow
     * pattern as headersRead.
     */
    override fun messagesAvailable(producer: MessageChannel?) {
        val call = obj2 as ClientCallImpl
        Tracing.beginTask()
        try {
            Tracing.attachTag()
            Tracing.linkIn()
            call.callExecutor.execute(ListenerRunnable(this, producer))
        } catch (throwable: Throwable) {
            try {
                Tracing.impl.javaClass
            } catch (suppressed: Throwable) {
                throwable.addSuppressed(suppressed)
            }
            throw throwable
        }
        Tracing.impl.javaClass
    }

    /**
     * Combines only the declaration and the name, the two fields both equality modes compare, so
     * objects that are equal get equal hashes.
     */
    override fun hashCode(): Int {
        return when (kind) {
            0 -> (obj0 as GenericDeclaration).hashCode() xor (obj1 as String).hashCode()
            else -> super.hashCode()
        }
    }

    /**
     * Rewinds the shared stream to its mark before decoding, so the decode starts from the first
     * byte even after header parsing has read ahead.
     */
    override fun decodeBitmap(options: BitmapFactory.Options?): Bitmap? {
        val stream = (obj0 as com.bumptech.glide.load.data.i_2).B as HandlerWrapper
        stream.reset()
        return BitmapFactory.decodeStream(stream, null, options)
    }

    /**
     * obj2 is a table of [key, value] rows that is searched for the option key. An existing row is
     * replaced; otherwise a table one row longer is allocated, the old rows are copied across, and
     * the pair goes in the last row. For example, a 2-row table without the key becomes 3 rows
     * with the pair at index 2.
     */
    fun putOption(value: OptionValue?) {
        var index = 0
        var key: OptionKey
        while (true) {
            val options = obj2 as Array<Array<Any?>>
            val length = options.size
            key = CallOptionKeys.OPTION_KEY
            if (index >= length) {
                index = -1
                break
            }
            if (key == options[index][0]) {
                break
            }
            index++
        }
        if (index == -1) {
            // Key not present yet: grow the table by one row.
            val componentType = Any::class.java
            val newLength = (obj2 as Array<Array<Any?>>).size + 1
            val dimensions = IntArray(2)
            dimensions[1] = 2
            dimensions[0] = newLength
            val grown = ReflectArray.newInstance(componentType, *dimensions) as Array<Array<Any?>>
            val old = obj2 as Array<Array<Any?>>
            System.arraycopy(old, 0, grown, 0, old.size)
            obj2 = grown
            index = grown.size - 1
        }
        (obj2 as Array<Array<Any?>>)[index] = arrayOf(key, value)
    }

    /**
     * Turns the result status into an error text: 2 is rejected arguments, 3 is not found, and 4
     * uses the exception message or a generic failure text. Any other status sends a null error
     * along with the result value and the stored callback id.
     */
    override fun onFinish(arguments: ActionArguments?, result: ActionResult) {
        val errorMsg = when (result.status) {
            2 -> Strings.concat("Action ", obj1 as String?, " rejected its arguments")
            3 -> Strings.concat("Action ", obj1 as String?, " not found")
            4 -> {
                val error = result.exception
                if (error != null) {
                    error.message
                } else {
                    Strings.concat("Action ", obj1 as String?, " failed with unspecified error")
                }
            }
            else -> null
        }
        ActionBridge.sendResult(obj0 as MessageChannel?, errorMsg, result.value, obj2 as String?)
        synchronized(this) {
        }
    }

    /**
     * The one shared StateAnimatorListener is attached to every animator, and the state list in
     * obj0 records each animator with its state set.
     */
    fun addAnimatorListener(spinnerItems: IntArray?, animator: ValueAnimator) {
        val animatorState = AnimatorState(spinnerItems, animator)
        animator.addListener(obj2 as StateAnimatorListener)
        (obj0 as ArrayList<Any?>).add(animatorState)
    }

    /**
     * Rewrites a CANCELLED status into DEADLINE_EXCEEDED when the call's deadline has already
     * expired, adds timeout details from the stream to the description, and replaces the metadata
     * with an empty set. A null status throws at the !! check.
     */
    fun dispatchCall(status: Status?, metadata: Metadata?) {
        val call = obj2 as ClientCallImpl
        var deadline: Deadline? = call.callOptions.deadline
        call.context.javaClass
        if (deadline == null) {
            deadline = null
        }
        var finalStatus = status
        var finalMetadata = metadata
        if (finalStatus!!.code == StatusCode.CANCELLED &&
            deadline != null &&
            deadline.isExpired()
        ) {
            val insight = InsightBuilder(5, 0.toByte())
            call.stream.appendTimeoutInsight(insight)
            finalStatus = Status.DEADLINE_EXCEEDED.withDescription("ClientCall was cancelled at or after deadline. $insight")
            finalMetadata = Metadata()
        }
        Tracing.linkIn()
        call.callExecutor.execute(ClosedRunnable(this, finalStatus, finalMetadata))
    }

    /**
     * Builds one closed-caption track for each format, in order. A sample type other than cea-608
     * or cea-708 makes the argument check throw. Every track declares an MPEG-TS container and
     * copies the selection flags, language, accessibility channel and initialization data.
     */
    fun configureTracks(output: TrackOutputFactory, idGenerator: PendingSendMessage) {
        val tracks = obj1 as Array<EventListenerRef?>
        for (i in tracks.indices) {
            idGenerator.generateNewId()
            idGenerator.ensureInitialized()
            val trackOutput = output.track(idGenerator.trackId, 3)
            val format = (obj0 as List<*>)[i] as Format
            val sampleMimeType = format.sampleMimeType
            Preconditions.checkArgumentFormat(
                sampleMimeType,
                "Invalid closed caption MIME type provided: %s",
                "application/cea-608" == sampleMimeType || "application/cea-708" == sampleMimeType
            )
            // Formats without an id take the generator's current format id, which was set up for
            // this iteration by the generateNewId call above.
            var trackId = format.id
            if (trackId == null) {
                idGenerator.ensureInitialized()
                trackId = idGenerator.formatId as String
            }
            val formatBuilder = FormatBuilder()
            formatBuilder.id = trackId
            formatBuilder.containerMimeType = MimeTypes.normalizeMimeType("video/mp2t")
            formatBuilder.sampleMimeType = MimeTypes.normalizeMimeType(sampleMimeType)
            formatBuilder.selectionFlags = format.selectionFlags
            formatBuilder.language = format.language
            formatBuilder.accessibilityChannel = format.accessibilityChannel
            formatBuilder.initializationData = format.initializationData
            FormatHelper.applyFormat(formatBuilder, trackOutput)
            tracks[i] = trackOutput
        }
    }

    /**
     * Rewinds the shared stream and asks the parsers, in list order, for the orientation, reusing
     * the pool from obj1.
     */
    override fun getImageOrientation(): Int {
        val parsers = obj2 as List<*>
        val stream = (obj0 as com.bumptech.glide.load.data.i_2).B as HandlerWrapper
        stream.reset()
        return HeaderParsers.getOrientation(parsers, stream, obj1 as ByteArrayPool)
    }

    /**
     * Readiness callbacks are dropped for unary and server-streaming calls; only the other call
     * types post a ready task.
     */
    override fun onReady() {
        val call = obj2 as ClientCallImpl
        when (call.method.type) {
            MethodType.UNARY, MethodType.SERVER_STREAMING -> {
            }
            else -> {
                Tracing.beginTask()
                try {
                    Tracing.attachTag()
                    Tracing.linkIn()
                    call.callExecutor.execute(ReadyRunnable(this))
                } catch (throwable: Throwable) {
                    try {
                        Tracing.impl.javaClass
                    } catch (suppressed: Throwable) {
                        throwable.addSuppressed(suppressed)
                    }
                    throw throwable
                }
                Tracing.impl.javaClass
            }
        }
    }

    /**
     * Rewinds the shared stream and asks the parsers, in list order, for the image type, reusing
     * the pool from obj1.
     */
    override fun getImageType(): ImageType {
        val parsers = obj2 as List<*>
        val stream = (obj0 as com.bumptech.glide.load.data.i_2).B as HandlerWrapper
        stream.reset()
        return HeaderParsers.getType(parsers, stream, obj1 as ByteArrayPool)
    }

    /**
     * A missing or empty value gives the default; any other value is true only if it equals
     * "true", ignoring case. For example, "yes" gives false.
     */
    fun getBoolean(key: String?, defaultValue: Boolean): Boolean {
        val value = getValue(key)
        return if (StringUtils.isEmpty(value)) defaultValue else value.toBoolean()
    }

    /**
     * Returns -1 until extractStream has stored an input.
     */
    fun getPosition(): Long {
        return (obj2 as ExtractorInput?)?.position ?: -1L
    }

    override fun toString(): String {
        return when (kind) {
            0 -> obj1 as String
            // Kind 15 lists only the parts that are not null. For example, only the action "VIEW"
            // gives "NavDeepLinkRequest{ action=VIEW }".
            15 -> {
                val mimeType: String? = obj2 as String?
                val action: String? = obj1 as String?
                val builder = StringBuilder("NavDeepLinkRequest{")
                val uri = obj0 as Uri?
                if (uri != null) {
                    builder.append(" uri=")
                    builder.append(uri.toString())
                }
                if (action != null) {
                    builder.append(" action=")
                    builder.append(action)
                }
                if (mimeType != null) {
                    builder.append(" mimetype=")
                    builder.append(mimeType)
                }
                builder.append(" }").toString()
            }
            else -> super.toString()
        }
    }

    /**
     * Treats the config value as a drawable resource name in the app's package. It returns 0 when
     * the key is missing, and getIdentifier also returns 0 when no such drawable exists.
     */
    fun getDrawableId(key: String?): Int {
        val context = obj2 as Context
        val name = getValue(key) ?: return 0
        return context.resources.getIdentifier(name, "drawable", context.packageName)
    }

    /**
     * Indexes the list of kept keys built by fromProperties.
     */
    fun getItem(index: Int): String? {
        return (obj0 as ArrayList<*>)[index] as String?
    }

    fun getValue(key: String?): String? {
        return (obj1 as HashMap<String?, String?>)[key]
    }

    /**
     * Splits the value on runs of commas and spaces. For example, "a, b,,c" gives ["a", "b", "c"],
     * and a missing key gives an empty array.
     */
    fun getValues(key: String?): Array<String> {
        val value = (obj1 as HashMap<String?, String?>)[key]
        if (value == null) {
            return arrayOf()
        }
        return Pattern.compile("[, ]+").split(value)
    }

    /**
     * Stores a new input at the given position on every call. Once an extractor has been chosen it
     * is kept, and later calls return early without sniffing or calling init again.
     */
    fun extractStream(
        dataReader: DataReader?,
        uri: Uri?,
        responseHeaders: Map<*, *>?,
        position: Long,
        length: Long,
        output: ExtractorOutputSink?
    ) {
        val input = ExtractorInput(dataReader, position, length)
        obj2 = input
        if (obj1 != null) {
            return
        }
        val extractors = (obj0 as ExtractorProvider).createExtractors(uri, responseHeaders)
        val underlying: ChatStatusCoroutine = Formats.builderWithExpectedSize(extractors.size)
        // With several candidates, each one sniffs in the provider's order and the first match
        // wins. An end of input while sniffing counts as no match. Only candidates that return
        // false add their underlying implementation to the error details.
        if (extractors.size != 1) {
            for (extractor in extractors) {
                try {
                    if (extractor.sniff(input)) {
                        obj1 = extractor
                        break
                    }
                    underlying.add(extractor.getUnderlyingImplementation())
                } catch (e: EOFException) {
                    // Input ended while sniffing; try the next extractor.
                } finally {
                    // An extractor that did not match must leave the read position untouched.
                    Preconditions.checkState(obj1 != null || input.position == position)
                    // Clears the peek position, so the next candidate sniffs the same bytes from
                    // the start.
                    input.peekBufferPosition = 0
                }
            }
            // When no candidate matched, the exception names every extractor, joined with ", ".
            if (obj1 == null) {
                val message = "None of the available extractors (" +
                        TextJoiner(", ", 5).join(ListTransforms.transform(Formats.copyOf(extractors), NameFunction(11))) +
                        ") could read the stream."
                uri!!
                val underlyingList: PixelFormat = underlying.build()
                throw UnrecognizedInputException(message, underlyingList)
            }
        } else {
            // With exactly one candidate, that extractor is chosen without sniffing.
            obj1 = extractors[0]
        }
        (obj1 as Extractor).init(output)
    }
}
