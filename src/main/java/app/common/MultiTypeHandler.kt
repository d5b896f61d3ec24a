/*
 * Routes many unrelated callback, reader and rendering interfaces through one object that holds a
 * target and an integer kind. Each method casts target to the type it needs, so only the methods
 * that fit the target given at construction can run; the others fail with ClassCastException. The
 * methods fall into groups: header byte reading over an InputStream, descriptor rendering through
 * a DescriptorPrinter, memory cache lookup and key building over an image loader, per-thread
 * context maps, compare-and-set state updates, and rope balancing over a Stack. The visitor
 * overrides hand their StringBuilder to renderFunction, renderClass and renderPropertyAccessor.
 * onSuccess and onFailure pick their branch by kind.
 */
package app.common

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.StatFs
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import binaryclass.JvmBinaryClass
import builtins.BuiltIns
import builtins.FqNames
import bytestring.ByteString
import bytestring.RopeByteString
import callbacks.MultiTypeCallback
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import chatlist.ChatListFragment
import chatlist.ChatSearchTask
import preconditions.Preconditions
import codec.EncoderImpl
import codec.InputBufferImpl
import frozen.FrozenMap
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity
import com.zoho.livechat.android.ui.customviews.CustomViewPager
import com.zoho.livechat.android.ui.fragments.ConversationFragment
import com.zoho.livechat.android.utils.LiveChatUtil
import contextmap.ContextMapThreadLocal
import conversations.ConversationsHostFragment
import converters.ResponseConverter
import coroutines.CoroutineLauncher
import descriptors.ClassKind
import descriptors.DescriptorVisitor
import descriptors.FunctionDescriptor
import app.descriptors.Modality
import descriptors.impl.AbstractClassDescriptor
import descriptors.impl.ConstructorDescriptorImpl
import descriptors.impl.PropertyAccessorDescriptorImpl
import descriptors.impl.PropertyDescriptorImpl
import descriptors.impl.PropertyGetterDescriptorImpl
import descriptors.impl.PropertySetterDescriptorImpl
import errors.UnexpectedBranchException
import events.Subscriber
import flow.MutableState
import flow.ObservableState
import flow.ReadOnlyState
import flow.StateFlows
import futures.FutureCallback
import app.futures.Futures
import http.ContentType
import http.ContentTypeMatcher
import imageheader.EndOfFileException
import imageheader.HeaderReader
import imageloader.EventListener
import imageloader.ImageLoaderImpl
import inject.Factory
import inject.Provider
import keys.Keyer
import mdc.ContextMapAdapter
import memcache.CacheUtil
import memcache.SizedCache
import memory.CachedValue
import memory.MemoryCache
import memory.MemoryKey
import memory.WeakValue
import messages.MessageListener
import monitor.ActivityMonitor
import naming.SpecialNames
import okhttp3.ResponseBody
import pipeline.RequestChain
import readers.CharStreamReader
import readiness.ReadySource
import recording.OutputOptions
import recording.VideoRecorder
import registry.Registry
import rendering.AccessorRenderingMode
import rendering.DescriptorPrinter
import rendering.PrinterLambdas
import rendering.PrinterModifier
import rendering.PrinterOptions
import rendering.PrinterTransform
import request.ImageRequest
import request.Options
import request.SuccessResult
import resolve.DescriptorChecks
import scaling.DecodeUtils
import searchtasks.ConversationSearchTask
import sizing.PixelDimension
import sizing.Size
import streams.InputSource
import text.StringBuilders
import textview.TextViewHelper
import timezone.TimeZoneSelectionListener
import typeresolve.TypeFlags
import typeresolve.TypeResolver
import typeresolve.TypeVariableKey
import typeresolve.TypeVariables
import util.Bitmaps
import util.Requests
import validation.RequestValidator
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Field
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.util.Arrays
import java.util.Optional
import java.util.Stack
import java.util.concurrent.atomic.AtomicBoolean

/**
 * target is the single object every method works on, and kind picks a branch where one method
 * serves two targets. Both are vals and never change after construction. If a method is called on
 * a target of a different type, the cast at its start throws ClassCastException.
 */
open class MultiTypeHandler(@JvmField val target: Any?, @JvmField val kind: Int) : Factory,
    HeaderReader, TimeZoneSelectionListener, ContextMapAdapter, FutureCallback<Any?>, MessageListener,
    SearchView.OnQueryTextListener, ContentTypeMatcher, ResponseConverter,
    DescriptorVisitor, ReadySource {

    /**
     * Each secondary constructor pairs its argument, or an object built from it, with a fixed kind
     * number. Inside this class, kind is tested only by onSuccess and onFailure, against 11.
     */
    constructor(kotlinJvmBinaryClass: JvmBinaryClass) : this(kotlinJvmBinaryClass, 7)

    /**
     * Only the monitor's readyState is kept, and isReady later returns it cast to ReadOnlyState.
     */
    constructor(activityMonitor: ActivityMonitor) : this(activityMonitor.readyState, 29)

    /**
     * createTarget builds the target from the same kind, so the kind also decides the target's
     * type. For example, 23 yields an empty Stack for balance.
     */
    constructor(kind: Int) : this(createTarget(kind), kind)

    /**
     * The validator argument is not stored. Only the image loader becomes the target used by
     * getCachedValue and newMemoryKey.
     */
    constructor(imageLoader: ImageLoaderImpl, requestValidator: RequestValidator) : this(imageLoader, 2)

    /**
     * The target is a SizedCache whose byte capacity createMemoryCache derives from the device's
     * memory class.
     */
    constructor(context: Context) : this(createMemoryCache(context), 10)

    constructor(outputOptions: OutputOptions) : this(outputOptions, 14)

    /**
     * The flag is wrapped in an AtomicBoolean, so the target is a holder that can be updated
     * atomically.
     */
    constructor(z: Boolean) : this(AtomicBoolean(z), 12)

    /**
     * target becomes a TextViewHelper that wraps the view, not the view itself.
     */
    constructor(view: TextView) : this(TextViewHelper(view), 20)

    /**
     * Accessibility is switched on once, before the Field is stored, so later reflective reads and
     * writes through target are not blocked by Java access checks.
     */
    constructor(field: Field)
            : this(field.apply { isAccessible = true }, 6)

    /**
     * The source is read as UTF-8 text through a CharStreamReader.
     */
    constructor(stream: InputSource) : this(CharStreamReader(stream, Charsets.UTF_8), 24)

    /**
     * Added and updated messages are both ignored; the two listener methods are empty.
     */
    override fun onMessageAdded(message: Message) {
    }

    /**
     * Loops because InputStream.read may return fewer bytes than asked for. It keeps filling data
     * from offset totalRead until length bytes arrive or the stream ends. End of stream stops
     * early with a short count, and EndOfFileException is thrown only when not a single byte was
     * read. Example: length 10 with 6 bytes left returns 6, and the next call reads -1 at once and
     * throws. A length of 0 returns 0 without touching the stream.
     */
    @Throws(IOException::class)
    override fun readBytes(length: Int, data: ByteArray?): Int {
        val inputStream = target as InputStream
        var totalRead = 0
        var actuallyRead = 0
        while (totalRead < length) {
            // data must be non-null, or the !! throws NullPointerException. It must also hold at
            // least length bytes, or InputStream.read rejects the offset range.
            actuallyRead = inputStream.read(data!!, totalRead, length - totalRead)
            if (actuallyRead == -1) {
                break
            }
            totalRead += actuallyRead
        }
        if (totalRead == 0 && actuallyRead == -1) {
            throw EndOfFileException()
        }
        return totalRead
    }

    /**
     * The property is rendered straight into the StringBuilder passed as data; the Unit return
     * carries no result.
     */
    override fun visitPropertyDescriptor(descriptor: PropertyDescriptorImpl, data: Any?): Any {
        val builder = data as StringBuilder
        DescriptorPrinter.renderProperty(target as DescriptorPrinter, descriptor, builder)
        return Unit
    }

    /**
     * Only the calling thread's map is affected. It is emptied and then its thread-local entry is
     * removed; when the thread has no map, nothing is done.
     */
    override fun clear() {
        val threadLocal = target as ContextMapThreadLocal
        val localMap = threadLocal.get() as MutableMap<*, *>?
        if (localMap != null) {
            localMap.clear()
            threadLocal.remove()
        }
    }

    /**
     * value must be a ResponseBody, or the cast throws. The wrapped converter's result may be
     * null, and Optional.ofNullable turns null into an empty Optional.
     */
    override fun convert(value: Any?): Any? {
        val body = value as ResponseBody
        return Optional.ofNullable((target as ResponseConverter).convert(body))
    }

    /**
     * Writes a constructor declaration in a fixed order: annotations, visibility, member kind, the
     * constructor keyword, optionally the class name with type parameters, the value parameters,
     * an optional " : this(...)" delegation, then the where clause. Each option is read through a
     * delegate getValue call with its entry in PrinterOptions.PROPERTIES.
     */
    override fun visitConstructorDescriptor(constructorDescriptor: ConstructorDescriptorImpl, data: Any?): Any {
        val isPrimary = constructorDescriptor.isPrimary
        val builder = data as StringBuilder
        val renderer = target as DescriptorPrinter
        renderer.renderAnnotations(builder, constructorDescriptor, null)
        val options = renderer.options
        val properties = PrinterOptions.PROPERTIES
        // Visibility is left out for constructors of sealed classes unless renderSealedVisibility
        // is on. visibilityRendered keeps renderVisibility's answer so the keyword decision below
        // can use it.
        val visibilityRendered =
            if ((options.renderSealedVisibility.getValue(options, properties[13]) as Boolean)
                || constructorDescriptor.constructedClass.modality != Modality.SEALED
            ) {
                renderer.renderVisibility(constructorDescriptor.visibility, builder)
            } else {
                false
            }
        renderer.renderMemberKind(constructorDescriptor, builder)
        // The constructor keyword is written when the option asks for it, for every secondary
        // constructor, and whenever a visibility was written, since Kotlin needs the keyword after
        // a modifier. Example: a primary constructor with default visibility and the option off
        // gets no keyword.
        val renderKeyword = (options.renderConstructorKeyword.getValue(options, properties[39]) as Boolean)
                || !isPrimary || visibilityRendered
        if (renderKeyword) {
            builder.append(renderer.renderKeyword("constructor"))
        }
        val containingDeclaration = constructorDescriptor.containingDeclaration
        if (options.renderConstructorClassName.getValue(options, properties[24]) as Boolean) {
            // The space is needed only when a keyword came before the class name.
            if (renderKeyword) {
                builder.append(" ")
            }
            renderer.renderDeclarationName(containingDeclaration, builder, true)
            renderer.renderTypeParameters(builder, constructorDescriptor.typeParameters, false)
        }
        renderer.renderValueParameters(
            builder, constructorDescriptor.valueParameters,
            constructorDescriptor.hasGeneratedParameterNames()
        )
        // Delegation is shown only for secondary constructors whose containing class is known and
        // has a primary constructor.
        if ((options.renderConstructorDelegation.getValue(options, properties[15]) as Boolean)
            && !isPrimary && containingDeclaration != null
        ) {
            val primaryConstructor = containingDeclaration.primaryConstructor
            if (primaryConstructor != null) {
                // Only parameters without default values and without varargs are passed on to this(...)
                val parameters = primaryConstructor.valueParameters
                    .filter { !it.declaresDefaultValue() && it.varargElementType == null }
                // If no parameters remain, nothing is appended, so a primary constructor whose
                // parameters all have defaults or are varargs produces no delegation text.
                // Example: a primary constructor (a: Int, b: Int = 0) keeps only a, formatted by
                // DELEGATION_ARGUMENT inside " : this(...)".
                if (parameters.isNotEmpty()) {
                    builder.append(" : ")
                    builder.append(renderer.renderKeyword("this"))
                    builder.append(
                        parameters.joinToString(
                            ", ", "(", ")",
                            transform = PrinterLambdas.DELEGATION_ARGUMENT
                        )
                    )
                }
            }
        }
        // The where suffix follows the same renderConstructorClassName option as the type
        // parameters, so constraints are printed only when their type parameters were.
        if (options.renderConstructorClassName.getValue(options, PrinterOptions.PROPERTIES[24]) as Boolean) {
            renderer.renderWhereSuffix(builder, constructorDescriptor.typeParameters)
        }
        return Unit
    }

    /**
     * The map is assigned to f3 before the !! is reached; a null map then throws before c3
     * changes. c3's text becomes the "gmt" and "name" entries, each passed through getString,
     * joined by one space.
     */
    override fun onTimeZoneSelected(data: Map<String, Any?>?) {
        val binding = (target as MultiTypeCallback).target as app.ui5.B_2
        binding.f3 = data
        val tzInfo = LiveChatUtil.getString(data!!["gmt"]) + " " + LiveChatUtil.getString(data["name"])
        binding.c3.text = tzInfo
    }

    /**
     * The setter and getter visits differ only in the word handed to renderPropertyAccessor, which
     * decides how the accessor is shown, or whether it is shown at all.
     */
    override fun visitPropertySetterDescriptor(descriptor: PropertySetterDescriptorImpl, data: Any?): Any {
        val builder = data as StringBuilder
        renderPropertyAccessor(descriptor, builder, "setter")
        return Unit
    }

    override fun visitPropertyGetterDescriptor(descriptor: PropertyGetterDescriptorImpl, data: Any?): Any {
        val builder = data as StringBuilder
        renderPropertyAccessor(descriptor, builder, "getter")
        return Unit
    }

    /**
     * Returns the provided Context's package name. A null name raises NullPointerException with
     * the injection message instead of being passed on.
     */
    override fun get(): Any? {
        val packageName = ((target as Provider<*>).get() as Context).packageName
        if (packageName == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return packageName
    }

    override fun visitFunctionDescriptor(descriptor: FunctionDescriptor, data: Any?): Any {
        renderFunction(descriptor, data as StringBuilder)
        return Unit
    }

    /**
     * Reads two bytes big-endian, the first becoming the high byte. Example: bytes 0x12 then 0x34
     * give 0x1234, which is 4660. Kotlin evaluates the left read first, so a stream with one byte
     * left consumes that byte and then throws EndOfFileException.
     */
    @Throws(IOException::class)
    override fun readUInt16(): Int {
        return (readUInt8().toInt() shl 8) or readUInt8().toInt()
    }

    /**
     * The cast succeeds only for the readyState stored by the ActivityMonitor constructor, or
     * another ReadOnlyState target.
     */
    override fun isReady(): ObservableState = target as ReadOnlyState

    /**
     * Returns a copy, so callers can change the result without touching the thread's map. Returns
     * null when the thread has no map.
     */
    override fun getCopyOfContextMap(): Map<*, *>? {
        val threadLocal = target as ContextMapThreadLocal
        val map = threadLocal.get() as Map<*, *>?
        return if (map != null) HashMap<Any?, Any?>(map) else null
    }

    /**
     * Direction matters: the argument's match is called with the stored content type as its
     * parameter.
     */
    override fun matches(contentType: ContentType): Boolean = contentType.match(target as ContentType)

    /**
     * The incoming map is copied, so later changes by the caller don't reach the thread's map. A
     * null map stores null for the calling thread.
     */
    override fun setContextMap(map: Map<*, *>?) {
        val newMap: HashMap<Any?, Any?>? = if (map != null) {
            HashMap<Any?, Any?>(map)
        } else {
            null
        }
        val threadLocal = target as ContextMapThreadLocal
        threadLocal.set(newMap)
    }

    @Throws(IOException::class)
    override fun readUInt8(): Short {
        val inputStream = target as InputStream
        var byteChar = inputStream.read()
        if (byteChar == -1) {
            throw EndOfFileException()
        }
        return byteChar.toShort()
    }

    override fun onMessageUpdated(message: Message) {
    }

    /**
     * Does nothing but cast, so it throws ClassCastException when target is not a Subscriber.
     */
    fun ensureSubscriber() {
        target as Subscriber
    }

    /**
     * Kind 11 treats target as a VideoRecorder; every other kind treats it as an EncoderImpl.
     */
    override fun onFailure(t: Throwable) {
        when (kind) {
            11 -> {
                val h = target as VideoRecorder
                // checkState demands an active recording. The recording is finalized only if it is
                // not finalized yet, with one of two codes chosen by whether sourceError is set
                // and with t as the cause.
                Preconditions.checkState(h.activeRecording != null, "In-progress recording shouldn't be null")
                if (!h.activeRecording.finalized) {
                    com.bumptech.glide.d_2.H("Recorder", "Encodings end with error: $t")
                    h.finalizeRecording(if (h.sourceError == null) 8 else 6, t)
                }
            }
            else -> {
                val y = target as EncoderImpl
                // Reports through the encoder with error code 0 and a fixed message, passing t
                // along.
                y.reportError(0, "Unable to acquire InputBuffer.", t)
            }
        }
    }

    /**
     * Routes each text change to one of two searches. When isSearchableFragmentVisible holds, the
     * text goes to the host's ConversationFragment and its view model, and a
     * ConversationSearchTask is launched. Otherwise, if C() returns a ChatListFragment with a view
     * model, a ChatSearchTask is launched in its place. Returns true in every case.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        val chatActivity = target as SalesIQActivity
        // When W() is true, the check needs D() to hold a ConversationsHostFragment and also the
        // pager's current item in D() to be one. When W() is false, it tests whatever C() returns.
        val isSearchableFragmentVisible: Boolean =
            if (chatActivity.W()) {
                if (chatActivity.D().hasFragmentOf(ConversationsHostFragment::class.java)) {
                    val pagerAdapter = chatActivity.D()
                    val binding = chatActivity.j0
                    val currentPage: Int = (binding.pager as CustomViewPager).currentItem
                    pagerAdapter.getItem(currentPage) is ConversationsHostFragment
                } else {
                    false
                }
            } else {
                chatActivity.C() is ConversationsHostFragment
            }

        if (isSearchableFragmentVisible) {
            val currentFragment = chatActivity.C() as? ConversationsHostFragment
            // The search is launched only when the trimmed text differs from n0 and the host's
            // content fragment is a ConversationFragment. The untrimmed text, after getString, is
            // stored on the fragment and the view model before the launch.
            if (chatActivity.n0 != newText.trim() && currentFragment != null
                && currentFragment.contentFragment is ConversationFragment
            ) {
                val f = currentFragment.contentFragment as ConversationFragment
                val string = LiveChatUtil.getString(newText)
                f.h3 = string
                val viewModel = f.i3
                viewModel.j1 = string
                CoroutineLauncher.launch(
                    androidx.lifecycle.f0_2.m(viewModel), null, null,
                    ConversationSearchTask(viewModel, string, null), 3
                )
            }
        } else {
            val o = chatActivity.C()
            if (o is ChatListFragment) {
                val listViewModel = o.listViewModel
                if (listViewModel != null) {
                    // Any earlier searchJob is cancelled before the new task starts. The new job
                    // is kept in searchJob so the next change can cancel it in turn.
                    listViewModel.searchJob?.cancel(null)
                    listViewModel.searchJob = CoroutineLauncher.launch(
                        androidx.lifecycle.f0_2.k(listViewModel), null, null,
                        ChatSearchTask(newText, listViewModel, null), 3
                    )
                }
            }
        }
        // n0 is set to the trimmed text on every change, whichever branch ran, so the next call
        // compares against it.
        chatActivity.n0 = newText.trim()
        return true
    }

    /**
     * A submit is reported as handled and nothing else happens; searches start only from text
     * changes.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        return true
    }

    /**
     * Kind 11 finalizes the recording with the error code and cause already stored on the
     * recorder. The result is only cast to a list and is not used otherwise.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            11 -> {
                result as List<*>?
                com.bumptech.glide.d_2.H("Recorder", "Encodings end successfully.")
                val h = target as VideoRecorder
                h.finalizeRecording(h.finalizeErrorCode, h.finalizeErrorCause)
            }
            else -> {
                // Any other kind gets an acquired input buffer. The buffer is stamped with the
                // encoder's current uptime, checked to be neither submitted nor cancelled, marked
                // as end of stream, and submitted.
                val buffer = result as InputBufferImpl
                val y = target as EncoderImpl
                buffer.setPresentationTimeUs(y.timeProvider.uptimeUs())
                if (buffer.terminated.get()) throw IllegalStateException("The buffer is submitted or canceled.")
                buffer.endOfStream = true
                buffer.submit()
                // The termination future is wrapped by nonCancellationPropagating before a
                // MultiTypeDelegate of kind 27 is attached. That delegate runs on the encoder's
                // executor once the future completes.
                Futures.addCallback(Futures.nonCancellationPropagating(buffer.terminationFuture), MultiTypeDelegate(this, 27), y.executor)
            }
        }
    }

    // Pushes the pieces of the given string onto the stack, joining smaller pieces into ropes as it goes
    fun balance(byteString: ByteString) {
        // A balanced piece is merged onto the stack. An unbalanced rope is split, and its left and
        // right halves are balanced in that order, which keeps the bytes in sequence on the stack.
        if (byteString.isBalanced()) {
            val size = byteString.size()
            val lengths = RopeByteString.MIN_LENGTH_BY_DEPTH
            // binarySearch returns the index on an exact hit, or else -(insertion point) - 1. The
            // two steps turn a miss into insertion point - 1, the last depth whose minimum length
            // is below size. Example: a size between lengths[3] and lengths[4] gives -5, then -4,
            // then 3.
            var depth = Arrays.binarySearch(lengths, size)
            if (depth < 0) {
                depth++
                depth = -depth - 1
            }
            // nextLength is the minimum length one depth up. A top piece shorter than that is
            // merged with the new piece instead of the new piece being pushed beside it.
            val nextLength = lengths[depth + 1]
            val stack = target as Stack<ByteString>
            if (!stack.isEmpty() && stack.peek().size() < nextLength) {
                val minLength = lengths[depth]
                var newTree: ByteString = stack.pop()
                // Pieces shorter than minLength are first joined into one tree. Each popped piece
                // goes on the left, so byte order is kept.
                while (!stack.isEmpty() && stack.peek().size() < minLength) {
                    val left = stack.pop()
                    newTree = RopeByteString(left, newTree)
                }
                var rope = RopeByteString(newTree, byteString)
                // The new rope keeps absorbing lower stack entries while each is shorter than the
                // minimum length one depth above the rope's own. It stops at the first entry that
                // is at least that long.
                while (!stack.isEmpty()) {
                    val ropeLengths = RopeByteString.MIN_LENGTH_BY_DEPTH
                    var ropeDepth = Arrays.binarySearch(ropeLengths, rope.totalLength)
                    if (ropeDepth < 0) {
                        ropeDepth++
                        ropeDepth = -ropeDepth - 1
                    }
                    ropeDepth++
                    val limit = ropeLengths[ropeDepth]
                    if (stack.peek().size() >= limit) {
                        break
                    }
                    val left = stack.pop()
                    rope = RopeByteString(left, rope)
                }
                stack.push(rope)
                return
            }
            // With an empty stack, or a top piece at least nextLength long, the new piece is
            // pushed on its own.
            stack.push(byteString)
            return
        }
        // Only a rope can be unbalanced here. Any other subtype is rejected with an
        // IllegalArgumentException that names its class.
        if (byteString !is RopeByteString) {
            val s = byteString.javaClass.toString()
            val capacity = s.length + 49
            val message = StringBuilders.concat(
                StringBuilder(capacity), "Has a new type of ByteString been created? Found ", s
            )
            throw IllegalArgumentException(message)
        }
        balance(byteString.left)
        balance(byteString.right)
    }

    /**
     * Asks StatFs about the parent directory of the output file. Any RuntimeException, including
     * the NullPointerException from a missing parent, is logged and answered with Long.MAX_VALUE.
     * A null target raises AssertionError instead, which is not a RuntimeException and is not
     * caught.
     */
    fun availableBytes(): Long {
        val outputOptions = target as OutputOptions?
        try {
            if (outputOptions !is OutputOptions) {
                throw AssertionError("Unknown OutputOptions: $outputOptions")
            }
            val parentFile = outputOptions.settings.file.parentFile!!
            val path = parentFile.path
            return StatFs(path).availableBytes
        } catch (e: RuntimeException) {
            com.bumptech.glide.d_2.w0("OutputStorageImpl", "Fail to access the available bytes.", e)
            return Long.MAX_VALUE
        }
    }

    /**
     * Looks the key up in the strong cache first, then in the weak cache, and returns the hit only
     * if it still suits this request's config, size and scale. Returns null when the
     * memoryCachePolicy check fails, no cache exists, nothing is found, or the hit is unsuitable.
     */
    fun getCachedValue(request: ImageRequest, key: MemoryKey, size: Size, scale: Int): CachedValue? {
        if (com.soldebex.pdftronflutter.helpers.a_2.a(request.memoryCachePolicy)) {
            val memoryCache = (target as ImageLoaderImpl).memoryCache.value as MemoryCache?
            val cached: CachedValue? = if (memoryCache != null) {
                memoryCache.strongCache.get(key) ?: run {
                    val weakCache = memoryCache.weakCache
                    // The weak cache is locked while its entry list is scanned. The first entry
                    // whose bitmap has not been collected wins, and collected entries are skipped.
                    synchronized(weakCache) {
                        val entries = (weakCache.cache as LinkedHashMap<*, *>)[key] as ArrayList<*>?
                        var found: CachedValue? = null
                        if (entries != null) {
                            for (i in 0 until entries.size) {
                                val entry = entries[i] as WeakValue
                                val bitmap = entry.bitmapRef.get() as Bitmap?
                                val candidate = if (bitmap != null) CachedValue(bitmap, entry.extras) else null
                                if (candidate != null) {
                                    found = candidate
                                    break
                                }
                            }
                            // The counter grows only on lookups that find an entry list. The
                            // post-increment compares the old value, so cleanUp runs once that
                            // count has already reached 10.
                            if (weakCache.operationsSinceCleanUp++ >= 10) {
                                weakCache.cleanUp()
                            }
                        }
                        found
                    }
                }
            } else {
                null
            }
            if (cached != null) {
                val bitmap = cached.bitmap
                val config = bitmap.config
                val isValid = run check@{
                    // A bitmap with no config is checked as ARGB_8888.
                    if (!RequestValidator.isConfigValid(request, config ?: Bitmap.Config.ARGB_8888)) {
                        return@check false
                    }
                    val isSampled = (cached.extras["coil#is_sampled"] as? Boolean) ?: false
                    // A request for the original size accepts only bitmaps that were not sampled.
                    if (size == Size.ORIGINAL) {
                        return@check !isSampled
                    }
                    // When newMemoryKey stored a transformation size in the key, the hit is valid
                    // only for exactly that size string.
                    val transformationSize = key.extras["coil#transformation_size"] as String?
                    if (transformationSize != null) {
                        return@check transformationSize == size.toString()
                    }
                    val width = bitmap.width
                    val height = bitmap.height
                    val widthDimension = size.width
                    // A dimension that isn't in pixels counts as unbounded, Int.MAX_VALUE; the
                    // same holds for the height below.
                    val dstWidth = if (widthDimension is PixelDimension) widthDimension.px else Int.MAX_VALUE
                    val heightDimension = size.height
                    val dstHeight = if (heightDimension is PixelDimension) heightDimension.px else Int.MAX_VALUE
                    val multiplier = DecodeUtils.computeSizeMultiplier(width, height, dstWidth, dstHeight, scale)
                    val allowInexactSize = Requests.allowInexactSize(request)
                    // With inexact sizes allowed, a multiplier above 1 is capped at 1. The hit
                    // passes if either scaled side lands within one pixel of its target. Example:
                    // a 200x100 bitmap with target 100x100 and multiplier 0.5 gives 0.5 * 200 =
                    // 100, so it passes.
                    if (allowInexactSize) {
                        val downsampleMultiplier = if (multiplier > 1.0) 1.0 else multiplier
                        if (Math.abs(dstWidth - downsampleMultiplier * width) <= 1.0
                            || Math.abs(dstHeight - downsampleMultiplier * height) <= 1.0
                        ) {
                            return@check true
                        }
                    } else if ((dstWidth == Int.MIN_VALUE || dstWidth == Int.MAX_VALUE
                                || Math.abs(dstWidth - width) <= 1) && (dstHeight == Int.MIN_VALUE
                                || dstHeight == Int.MAX_VALUE || Math.abs(dstHeight - height) <= 1)
                    ) {
                        return@check true
                    }
                    // Any remaining hit is rejected when an exact size was required and the
                    // multiplier is not 1, or when the multiplier is above 1 and the bitmap was
                    // sampled.
                    !(multiplier != 1.0 && !allowInexactSize || multiplier > 1.0 && isSampled)
                }
                if (isValid) {
                    return cached
                }
            }
        }
        return null
    }

    fun getState(): State = (target as MutableState).value as State

    /**
     * InputStream.skip may skip fewer bytes than asked, or none, without being at the end. When it
     * skips nothing, one byte is read: -1 means end of stream and stops, anything else counts as
     * one skipped byte. Returns the number actually skipped. Example: l = 10 with 4 bytes left
     * skips 4, then skips 0 and reads -1, returning 4. A zero or negative l returns 0 at once.
     */
    @Throws(IOException::class)
    override fun skip(l: Long): Long {
        val inputStream = target as InputStream
        var n = l
        if (n <= 0) {
            return 0
        }
        while (n > 0) {
            val actuallySkipped = inputStream.skip(n)
            if (actuallySkipped <= 0) {
                if (inputStream.read() == -1) {
                    break // reached EOF
                } else {
                    n--
                }
            } else {
                n -= actuallySkipped
            }
        }
        return l - n
    }

    /**
     * A key set on the request is returned as given. Otherwise the keyers are tried in order, and
     * the first whose registered class accepts data's class and that returns a non-null string
     * supplies the key. Null is returned when none does. Request parameters and transformations
     * are then added to the key as extras.
     */
    fun newMemoryKey(request: ImageRequest, data: Any, options: Options, eventListener: EventListener): MemoryKey? {
        val memoryCacheKey = request.memoryCacheKey
        val transformations = request.transformations
        if (memoryCacheKey != null) {
            return memoryCacheKey
        }
        val keyers = (target as ImageLoaderImpl).components.keyers
        val size = keyers.size
        var i = 0
        var key: String?
        while (true) {
            if (i >= size) {
                key = null
                break
            }
            val pair = keyers[i] as Pair<*, *>
            val keyer = pair.first as Keyer<Any>?
            if ((pair.second as Class<*>).isAssignableFrom(data.javaClass)) {
                key = keyer!!.key(data, options)
                if (key != null) {
                    break
                }
            }
            i++
        }
        if (key == null) {
            return null
        }
        val parameterMap = request.parameters.parameterMap
        val extras: Map<String, String>
        if (parameterMap.isEmpty()) {
            extras = emptyMap()
        } else {
            extras = LinkedHashMap()
            val iterator = parameterMap.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                // A parameter is keyed by its value's text; one without a value adds nothing.
                entry.value?.let { extras[entry.key] = it.toString() }
            }
        }
        // With neither transformations nor extras, the key carries only the string.
        if (transformations.isEmpty() && extras.isEmpty()) {
            return MemoryKey(key)
        }
        val mutableExtras = extras.toMutableMap()
        // Each transformation is stored under its index, and the target size is added so
        // getCachedValue can require the same size. Example: two transformations add entries
        // numbered 0 and 1 plus the size entry.
        if (!transformations.isEmpty()) {
            for (index in transformations.indices) {
                mutableExtras["coil#transformation_$index"] = transformations[index].toString()
            }
            mutableExtras["coil#transformation_size"] = options.size.toString()
        }
        return MemoryKey(key, mutableExtras)
    }

    /**
     * A variable found in the mapping is resolved further through the resolver. A variable not
     * found keeps its identity when it has no bounds, or when REUSE_UNCHANGED_VARIABLES is set and
     * its bounds are equal after resolving. Otherwise a new variable with the same declaration and
     * name and the resolved bounds is built.
     */
    fun resolveTypeVariable(variable: TypeVariable<*>, resolver: TypeResolver): Type {
        val type = (target as FrozenMap<*, *>).get(TypeVariableKey(variable)) as Type?
        if (type == null) {
            val bounds = variable.bounds
            if (bounds.size != 0) {
                val types = MultiTypeDelegate(resolver, 23).resolveTypes(bounds)
                if (!TypeFlags.REUSE_UNCHANGED_VARIABLES || !Arrays.equals(bounds, types)) {
                    return TypeVariables.newTypeVariable(variable.genericDeclaration, variable.name, types)
                }
            }
            return variable
        }
        return MultiTypeDelegate(resolver, 23).resolveType(type)
    }

    /**
     * Runs a compare-and-set loop: it reads the state, picks the replacement, and retries only if
     * another thread changed the value in between.
     */
    fun updateState(newState: State) {
        val mutableState = target as MutableState
        var current: Any?
        var next: State
        do {
            val value = mutableState.value
            current = value
            next = value as State
            // Pending and initial states are always replaced; leveled ones only by a higher level
            if (if (next is PendingState) false else next != InitialState.INSTANCE) {
                if (next !is LeveledState) {
                    if (next !is FinalState) {
                        throw UnexpectedBranchException(0)
                    }
                    // For a final state, or a leveled one whose level is not below newState's,
                    // next stays the current value. continue jumps to the loop test, and
                    // compareAndSet then swaps the value for itself, so nothing changes and the
                    // loop ends. Example: current level 2 is replaced by level 3 but kept against
                    // level 2. Any other State type throws UnexpectedBranchException.
                    continue
                }
                if (newState.level <= next.level) {
                    continue
                }
            }
            next = newState
        } while (!mutableState.compareAndSet(current, next))
    }

    /**
     * Writes a class header. Unless the printer starts from the name, it first writes annotations,
     * context receivers, visibility, modality, modifiers and the kind keyword. The name or
     * companion name follows. Then, except for enum entries, come type parameters, an optional
     * primary constructor, supertypes and the where clause.
     */
    fun renderClass(descriptor: AbstractClassDescriptor, builder: StringBuilder): Any {
        val r = target as DescriptorPrinter
        val options = r.options
        val isEnumEntry = descriptor.kind == ClassKind.ENUM_ENTRY
        if (!r.startsFromName()) {
            r.renderAnnotations(builder, descriptor, null)

            r.renderContextReceivers(builder, descriptor.contextReceivers)

            // Enum entries get no visibility.
            if (!isEnumEntry) {
                r.renderVisibility(descriptor.visibility, builder)
            }

            // Modality is skipped where it is implied: abstract for interfaces and final for
            // singleton kinds.
            if ((descriptor.kind != ClassKind.INTERFACE || descriptor.modality != Modality.ABSTRACT)
                && (!descriptor.kind.isSingleton || descriptor.modality != Modality.FINAL)
            ) {
                val modality = descriptor.modality
                r.renderModality(modality, builder, DescriptorPrinter.defaultModality(descriptor))
            }

            r.renderMemberModifiers(descriptor, builder)

            // Each modifier is written only when the printer's modifier set contains it and the
            // class has the matching property.
            r.renderModifier("inner", builder, r.modifiers().contains(PrinterModifier.INNER) && descriptor.isInner)
            r.renderModifier("data", builder, r.modifiers().contains(PrinterModifier.DATA) && descriptor.isData)
            r.renderModifier("inline", builder, r.modifiers().contains(PrinterModifier.INLINE) && descriptor.isInline)
            r.renderModifier("value", builder, r.modifiers().contains(PrinterModifier.VALUE) && descriptor.isValue)
            r.renderModifier("fun", builder, r.modifiers().contains(PrinterModifier.FUN) && descriptor.isFun)
            val keyword = if (descriptor.isCompanionObject) {
                "companion object"
            } else {
                // The keyword is picked by the kind's ordinal in the order listed; any further
                // ordinal throws.
                when (descriptor.kind.ordinal) {
                    0 -> "class"
                    1 -> "interface"
                    2 -> "enum class"
                    3 -> "enum entry"
                    4 -> "annotation class"
                    5 -> "object"
                    else -> throw UnexpectedBranchException(0)
                }
            }
            builder.append(r.renderKeyword(keyword))
        }

        // A non-companion class prints its declaration name. A companion prints "of" and the outer
        // name when renderCompanionObjectName is on, writing "companion object" first if the
        // keyword part was skipped. It shows its own name only in debug mode or when that name is
        // not the default companion name.
        if (!DescriptorChecks.isCompanionObject(descriptor)) {
            if (!r.startsFromName()) {
                DescriptorPrinter.renderSpaceIfNeeded(builder)
            }
            r.renderDeclarationName(descriptor, builder, true)
        } else {
            if (options.renderCompanionObjectName.getValue(options, PrinterOptions.PROPERTIES[30]) as Boolean) {
                if (r.startsFromName()) {
                    builder.append("companion object")
                }
                DescriptorPrinter.renderSpaceIfNeeded(builder)
                val containingDeclaration = descriptor.containingDeclaration
                if (containingDeclaration != null) {
                    builder.append("of ")
                    val name = containingDeclaration.name
                    builder.append(r.renderName(name, false))
                }
            }
            if (r.isDebugMode() || descriptor.name != SpecialNames.DEFAULT_COMPANION_NAME) {
                if (!r.startsFromName()) {
                    DescriptorPrinter.renderSpaceIfNeeded(builder)
                }
                val name = descriptor.name
                builder.append(r.renderName(name, true))
            }
        }

        if (!isEnumEntry) {
            val typeParameters = descriptor.declaredTypeParameters
            r.renderTypeParameters(builder, typeParameters, false)
            r.renderCapturedTypeParameters(descriptor, builder)

            // Singleton kinds never show a primary constructor. For other kinds it follows
            // renderPrimaryConstructor and is always written with the constructor keyword.
            if (!descriptor.kind.isSingleton
                && options.renderPrimaryConstructor.getValue(options, PrinterOptions.PROPERTIES[7]) as Boolean
            ) {
                val primaryConstructor = descriptor.primaryConstructor
                if (primaryConstructor != null) {
                    builder.append(" ")
                    r.renderAnnotations(builder, primaryConstructor, null)
                    r.renderVisibility(primaryConstructor.visibility, builder)
                    builder.append(r.renderKeyword("constructor"))
                    r.renderValueParameters(
                        builder, primaryConstructor.valueParameters,
                        primaryConstructor.hasGeneratedParameterNames()
                    )
                }
            }
            // Supertypes are left out when withoutSuperTypes is on, for the Nothing type, and when
            // the only supertype is Any. Example: class A : B, C prints ": B, C", while a class
            // whose only supertype is Any prints nothing.
            if (!(options.withoutSuperTypes.getValue(options, PrinterOptions.PROPERTIES[21]) as Boolean)
                && !BuiltIns.isNothing(descriptor.defaultType)
            ) {
                val supertypes = descriptor.typeConstructor.supertypes
                if (!supertypes.isEmpty()
                    && (supertypes.size != 1 || !BuiltIns.isAny(supertypes.iterator().next()))
                ) {
                    DescriptorPrinter.renderSpaceIfNeeded(builder)
                    builder.append(": ")
                    supertypes.joinTo(builder, ", ", transform = PrinterTransform(r, 2))
                }
            }

            r.renderWhereSuffix(builder, typeParameters)
        }
        return Unit
    }

    /**
     * Writes the part before the name only when the printer doesn't start from the name. Within
     * that part, startFromFunKeyword skips everything before "fun". The name, value parameters,
     * receiver after the name, return type and where clause are written in every case.
     */
    fun renderFunction(descriptor: FunctionDescriptor, builder: StringBuilder) {
        val r = target as DescriptorPrinter
        val options = r.options
        if (!r.startsFromName()) {
            val properties = PrinterOptions.PROPERTIES
            if (!(options.startFromFunKeyword.getValue(options, properties[5]) as Boolean)) {
                r.renderAnnotations(builder, descriptor, null)
                r.renderContextReceivers(builder, descriptor.contextReceiverParameters)
                r.renderVisibility(descriptor.visibility, builder)
                r.renderCallableModality(descriptor, builder)
                if (options.renderAllModifiers.getValue(options, properties[42]) as Boolean) {
                    r.renderMemberModifiers(descriptor, builder)
                }
                r.renderOverride(descriptor, builder)
                if (options.renderAllModifiers.getValue(options, properties[42]) as Boolean) {
                    // Modifiers already present on an overridden function are only repeated when the options ask for it
                    val isOperator = descriptor.isOperator && (descriptor.overriddenDescriptors.none { it.isOperator }
                            || options.renderOverriddenModifiers.getValue(options, PrinterOptions.PROPERTIES[38]) as Boolean)
                    val isInfix = descriptor.isInfix && (descriptor.overriddenDescriptors.none { it.isInfix }
                            || options.renderOverriddenModifiers.getValue(options, PrinterOptions.PROPERTIES[38]) as Boolean)
                    r.renderModifier("tailrec", builder, descriptor.isTailrec)
                    r.renderModifier("suspend", builder, descriptor.isSuspend)
                    r.renderModifier("inline", builder, descriptor.isInline)
                    r.renderModifier("infix", builder, isInfix)
                    r.renderModifier("operator", builder, isOperator)
                } else {
                    // Without renderAllModifiers, suspend is the only function modifier written.
                    r.renderModifier("suspend", builder, descriptor.isSuspend)
                }
                r.renderMemberKind(descriptor, builder)
                // Debug mode adds marker comments for the two hidden flags.
                if (r.isDebugMode()) {
                    if (descriptor.isHiddenToOvercomeSignatureClash) {
                        builder.append("/*isHiddenToOvercomeSignatureClash*/ ")
                    }
                    if (descriptor.isHiddenForResolutionEverywhereBesideSupercalls) {
                        builder.append("/*isHiddenForResolutionEverywhereBesideSupercalls*/ ")
                    }
                }
            }
            builder.append(r.renderKeyword("fun"))
            builder.append(" ")
            r.renderTypeParameters(builder, descriptor.typeParameters, true)
            r.renderReceiver(descriptor, builder)
        }

        r.renderDeclarationName(descriptor, builder, true)
        r.renderValueParameters(builder, descriptor.valueParameters, descriptor.hasGeneratedParameterNames())
        r.renderReceiverAfterName(descriptor, builder)

        val returnType = descriptor.returnType
        val properties = PrinterOptions.PROPERTIES
        // withoutReturnType suppresses the return type entirely. With renderUnitReturnType off and
        // a known return type, a Unit return is left out and any other type is written. Otherwise
        // ": " is written, followed by the type or "[NULL]".
        if (!(options.withoutReturnType.getValue(options, properties[10]) as Boolean)) {
            if (!(options.renderUnitReturnType.getValue(options, properties[9]) as Boolean) && returnType != null) {
                val builtInsName = BuiltIns.BUILTINS_NAME
                if (!BuiltIns.isTypeOf(returnType, FqNames.UNIT)) {
                    builder.append(": ")
                    builder.append(if (returnType == null) "[NULL]" else r.renderType(returnType))
                }
            } else {
                builder.append(": ")
                builder.append(if (returnType == null) "[NULL]" else r.renderType(returnType))
            }
        }
        r.renderWhereSuffix(builder, descriptor.typeParameters)
    }

    /**
     * The ordinal of accessorRenderingMode picks the form. Ordinal 0 writes member modifiers, the
     * accessor word, " for " and then the property; ordinal 1 renders the accessor as a function;
     * any other ordinal writes nothing.
     */
    fun renderPropertyAccessor(descriptor: PropertyAccessorDescriptorImpl, builder: StringBuilder, accessorName: String) {
        val r = target as DescriptorPrinter
        val options = r.options
        val ordinal = (options.accessorRenderingMode.getValue(options, PrinterOptions.PROPERTIES[31])
                as AccessorRenderingMode).ordinal
        if (ordinal != 0) {
            if (ordinal != 1) {
                return
            }
            renderFunction(descriptor, builder)
            return
        }
        r.renderMemberModifiers(descriptor, builder)
        builder.append(accessorName + " for ")
        val property = descriptor.correspondingProperty
        DescriptorPrinter.renderProperty(r, property, builder)
    }

    companion object {

        /**
         * Kinds 1, 19, 21 and 23 get a Registry, a ContextMapThreadLocal, the empty FrozenMap and
         * an empty Stack. Every other kind gets a state flow starting at InitialState.INSTANCE,
         * which getState and updateState work on.
         */
        private fun createTarget(kind: Int): Any? = when (kind) {
            1 -> Registry(1)
            19 -> {
                ThreadLocal<Any?>()
                ContextMapThreadLocal()
            }
            21 -> FrozenMap.EMPTY
            23 -> Stack<Any?>()
            else -> StateFlows.create<Any?>(InitialState.INSTANCE)
        }

        /**
         * The size is in bytes: the memory class in megabytes, times 1048576, divided by 7.
         * Example: a memory class of 192 gives 201326592 / 7 = 28760941 bytes.
         */
        private fun createMemoryCache(context: Context): SizedCache {
            val sharedBuilder = CacheUtil.SHARED_BUILDER
            val systemService = context.getSystemService("activity") as ActivityManager
            // One seventh of the heap available to the app, using the large heap when the app requests it
            val maxSize = ((if ((context.applicationInfo.flags and 0x100000) != 0) systemService.largeMemoryClass
            else systemService.memoryClass) * 1048576L / 7L).toInt()
            return SizedCache(maxSize)
        }

        @JvmStatic
        fun newSuccessResult(chain: RequestChain?, request: ImageRequest, key: MemoryKey, value: CachedValue): SuccessResult {
            val bitmap = value.bitmap
            val resources = request.context.resources
            val drawable = BitmapDrawable(resources, bitmap)
            val extras = value.extras
            val diskCacheKey = extras["coil#disk_cache_key"] as? String
            val isSampled = (extras["coil#is_sampled"] as? Boolean) ?: false
            val configs = Bitmaps.CONFIGS
            val isPlaceholderCached = chain != null && chain.placeholderCached
            return SuccessResult(drawable, request, 1, key, diskCacheKey, isSampled, isPlaceholderCached)
        }
    }
}
