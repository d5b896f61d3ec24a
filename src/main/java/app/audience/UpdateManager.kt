/*
 * Keeps four untyped slots that several unrelated roles read in their own way. The roles are a
 * JSON queue of pending channel audience updates, cache entries written through database
 * transactions, a torch-as-flash decision for camera capture, an annotation array-argument
 * visitor, pointer-event dispatch through an interop filter, one-time data-store initialization
 * and notification status lookup. Each method casts the slots it needs, so it works only on an
 * instance whose slots hold those types. For the audience queue, updateChannel appends under a
 * lock, processPendingUpdates merges, collapses and sends the queue, and removeUpdates then drops
 * the sent entries from the head. The visitor callbacks append constants to the list in the first
 * slot, and visitEnd turns that list into an ArrayConstant or into repeated annotations.
 */
package app.audience

import android.content.Context
import android.graphics.Typeface
import android.hardware.camera2.CaptureResult
import android.os.Build
import android.util.Log
import androidx.emoji2.text.o
import androidx.emoji2.text.r_2
import app.annotations.AnnotationInfo
import app.audience.mutations.AttributeChange
import app.audience.mutations.ChannelUpdate
import app.audience.mutations.SubscriptionListChange
import app.audience.mutations.TagGroupChange
import app.cache.PendingStore
import app.camera.TorchFlashPolicy
import app.camera.frame.FrameData
import app.camera.info.CameraIds
import app.camera.lookup.CameraPropertiesProvider
import app.camera.zoom.ZoomCalculator
import app.client.ChannelUpdateClient
import app.collections.CompactLists
import app.constants.AnnotationConstant
import app.constants.ArrayConstant
import app.constants.ClassLiteral
import app.constants.ClassReferenceConstant
import app.constants.EnumEntryConstant
import app.coroutines.DeferredSignal
import app.datastore.DataState
import app.datastore.DataStoreCore
import app.datastore.InitUnderLock
import app.defaults.DefaultSource
import app.descriptors.ClassInfo
import app.descriptors.SourceElements
import app.dispatch.DispatchState
import app.dispatch.FilterCallback
import app.dispatch.InteropFilter
import app.dispatch.MotionEventDispatch
import app.dispatch.PointerChange
import app.dispatch.PointerEvent
import app.emoji.MetadataTable
import app.http.RequestResult
import app.interop.TouchDispatchCallback
import app.json.JsonNode
import app.json.JsonParseException
import app.layout.LayoutPosition
import app.lazy.LazyValue
import app.loading.AnnotationLoader
import app.loading.CacheTransaction
import app.names.ClassIdentifier
import app.names.Identifier
import app.nativelib.NativeLibraryLocator
import app.notifications2.NotificationStatus
import app.overrides.OverridesRecorder
import app.overrides.channel.ChannelOverrides
import app.overrides.channel.ChannelOverridesEntry
import app.parameters.TypedParameter
import app.permissions.PermissionCheckResult
import app.permissions.PermissionChecker
import app.permissions.PermissionType
import app.preferences2.PreferenceStore
import app.providers.ValueProvider
import app.push.PushSettings
import app.ratelimit.RateWindow
import app.reflect.adapter.AnnotationVisitorAdapter
import app.reflect.collect.AnnotationArgumentCollector
import app.reflect.lookup.ParameterLookup
import app.reflect.visitor.ArgumentVisitor
import app.reflect.visitor.ArrayArgumentVisitor
import app.room.DatabaseCalls
import app.support.Registry
import app.sync.SimpleMutex
import app.util.Checks
import com.google.firebase.firestore.core.g_2
import com.urbanairship.UALog
import com.urbanairship.cache.CacheDatabase_Impl
import com.urbanairship.cache.CacheEntity
import io.flutter.embedding.engine.FlutterJNI
import java.io.File
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import java.nio.ByteBuffer
import java.util.Locale
import java.util.concurrent.locks.ReentrantLock

/**
 * Implements both TorchFlashPolicy and ArrayArgumentVisitor. The slots are public JvmFields, so
 * code outside the class can fill them directly.
 */
public class UpdateManager : TorchFlashPolicy, ArrayArgumentVisitor {

    // Shared slots; what each one holds depends on the constructor that created the instance.
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    @JvmField
    var fourth: Any? = null

    /**
     * Leaves all four slots null. Methods that cast a slot without a null check fail until the
     * slot is set through the public fields.
     */
    constructor()

    /**
     * With kind 13, second and third become empty hash maps, fourth a plain Any and first
     * DefaultSource. Any other kind gives first an empty HashSet and second and third a
     * NativeLibraryLocator and a Registry, each built with 5, and leaves fourth null.
     */
    constructor(kind: Int) {
        when (kind) {
            13 -> {
                val defaultSource = DefaultSource
                second = HashMap<Any?, Any?>()
                third = HashMap<Any?, Any?>()
                fourth = Any()
                first = defaultSource
            }
            else -> {
                val locator = NativeLibraryLocator(5)
                val registry = Registry(5)
                first = HashSet<Any?>()
                second = locator
                third = registry
            }
        }
    }

    /**
     * Stores the typeface in fourth and the table in first. Third becomes an o built with 1024,
     * and second becomes a char array with two chars per table entry.
     */
    constructor(typeface: Typeface, metadataList: MetadataTable) {
        fourth = typeface
        first = metadataList
        third = o(1024)
        // Field 6 holds a relative offset, and 0 means the field is absent, giving length 0. The
        // int at offset plus position is added to that address to find the vector, whose first int
        // is its element count. For example, with position 100 and field offset 8, the int at 108
        // might be 20, so the count is read at 128.
        val listOffset = metadataList.fieldOffset(6)
        val listLength: Int
        if (listOffset != 0) {
            val vectorOffset = listOffset + metadataList.position
            val vectorStart = (metadataList.buffer as ByteBuffer).getInt(vectorOffset) + vectorOffset
            listLength = (metadataList.buffer as ByteBuffer).getInt(vectorStart)
        } else {
            listLength = 0
        }
        // Two chars per entry are needed because Character.toChars writes up to two UTF-16 units
        // for one code point.
        second = CharArray(listLength * 2)
        // Reads field 6 again the same way, so metadataCount equals listLength and the loop fills
        // exactly the array sized above.
        val countOffset = metadataList.fieldOffset(6)
        val metadataCount: Int
        if (countOffset != 0) {
            val vectorOffset = countOffset + metadataList.position
            val vectorStart = (metadataList.buffer as ByteBuffer).getInt(vectorOffset) + vectorOffset
            metadataCount = (metadataList.buffer as ByteBuffer).getInt(vectorStart)
        } else {
            metadataCount = 0
        }
        for (index in 0 until metadataCount) {
            val metadata = r_2(this, index)
            val idItem = metadata.b()
            val idOffset = idItem.a(4)
            Character.toChars(
                if (idOffset != 0) (idItem.H as ByteBuffer).getInt(idOffset + idItem.p) else 0,
                second as CharArray,
                index * 2,
            )
            val lengthItem = metadata.b()
            val lengthOffset = lengthItem.a(16)
            val codepointsLength: Int
            if (lengthOffset != 0) {
                val vectorOffset = lengthOffset + lengthItem.p
                val vectorStart = (lengthItem.H as ByteBuffer).getInt(vectorOffset) + vectorOffset
                codepointsLength = (lengthItem.H as ByteBuffer).getInt(vectorStart)
            } else {
                codepointsLength = 0
            }
            // The vector at item field 16 must have at least one element. An empty or absent
            // vector throws here, before the entry is added to the o in third.
            Checks.checkArgument(codepointsLength > 0, "invalid metadata codepoint length")
            val root = third as o
            val rangeItem = metadata.b()
            val rangeOffset = rangeItem.a(16)
            val rangeLength: Int
            if (rangeOffset != 0) {
                val vectorOffset = rangeOffset + rangeItem.p
                val vectorStart = (rangeItem.H as ByteBuffer).getInt(vectorOffset) + vectorOffset
                rangeLength = (rangeItem.H as ByteBuffer).getInt(vectorStart)
            } else {
                rangeLength = 0
            }
            // Reads the same field 16 vector as codepointsLength, so the last index passed is at
            // least 0 after the check above.
            root.a(metadata, 0, rangeLength - 1)
        }
    }

    public companion object {

        /**
         * [deleteEntry] as a compiled caller calls it, with the continuation it resumes: gives
         * COROUTINE_SUSPENDED while the delete runs, else its result.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        public fun deleteEntry(manager: UpdateManager, entity: CacheEntity, continuation: kotlin.coroutines.Continuation<*>?): Any? =
            (suspend { manager.deleteEntry(entity) })
                .startCoroutineUninterceptedOrReturn(continuation as kotlin.coroutines.Continuation<Unit>)

        /**
         * Removes every timestamp whose window has passed at [now].
         */
        @JvmStatic
        public fun removeExpired(timestamps: MutableList<Long>, window: RateWindow, now: Long) {
            // Iterates over a copy so that removing from timestamps does not break the loop.
            // remove takes a Long object, so it removes by value, and duplicates are each removed
            // once per copy element. With a window duration of 1000 and a timestamp of 500, the
            // entry is removed at now = 1500 but kept at 1499.
            for (timestamp in ArrayList<Long>(timestamps)) {
                if (now >= timestamp + window.duration) {
                    timestamps.remove(timestamp)
                }
            }
        }
    }

    /**
     * Queues a channel update for processing. Nothing is stored when every edit list is null or empty.
     */
    public fun updateChannel(
        tagGroupsEdits: List<TagGroupChange>? = null,
        attributesEdits: ArrayList<AttributeChange>? = null,
        subscriptionListEdits: ArrayList<SubscriptionListChange>? = null,
        tags: List<String>? = null,
    ) {
        // The emptiness check runs before the lock is taken, so a call with nothing to store never
        // touches the lock or the preference store.
        if (
            tagGroupsEdits.isNullOrEmpty() &&
            attributesEdits.isNullOrEmpty() &&
            subscriptionListEdits.isNullOrEmpty() &&
            tags.isNullOrEmpty()
        ) {
            return
        }

        val pendingUpdate = ChannelUpdate(tagGroupsEdits, attributesEdits, subscriptionListEdits, tags)
        // Read, append and write all happen under the lock in fourth. Two concurrent callers
        // therefore cannot both read the same old list and overwrite each other's appended update;
        // removeUpdates uses the same lock.
        val lock = fourth as ReentrantLock
        lock.lock()
        try {
            // getPendingUpdates gives an empty list when the key is missing or does not parse, so
            // an unreadable stored queue is replaced by one holding only the new update.
            val pendingUpdates = getPendingUpdates().toMutableList()
            pendingUpdates.add(pendingUpdate)
            (first as PreferenceStore).put(
                "com.urbanairship.channel.PENDING_AUDIENCE_UPDATES",
                JsonNode.wrap(pendingUpdates),
            )
        } finally {
            lock.unlock()
        }
    }

    /** Deletes the cached entry under [entity]'s key. */
    public suspend fun deleteEntry(entity: CacheEntity) {
        DatabaseCalls.runTransaction(first as CacheDatabase_Impl, CacheTransaction(19, this, entity.a))
    }

    /**
     * Runs the same key-based transaction as deleteEntry first, then a second transaction with the
     * whole entity. These are two separate runTransaction calls, and the second starts only after
     * the first returns.
     */
    public suspend fun saveEntry(entity: CacheEntity) {
        val key = entity.a
        DatabaseCalls.runTransaction(first as CacheDatabase_Impl, CacheTransaction(19, this, key))
        DatabaseCalls.runTransaction(first as CacheDatabase_Impl, CacheTransaction(18, this, entity))
    }

    /**
     * Reading the LazyValue in fourth computes it on first access. The method answers true only
     * when that Boolean is false.
     */
    override fun isFlashCaptureQuirkAbsent(): Boolean {
        return !((fourth as LazyValue).value as Boolean)
    }

    /**
     * Called after all array elements have been visited, with the argument name in third. If the
     * annotation class has a parameter of that name, the elements are compacted into an
     * ArrayConstant of the parameter's type and stored under the name. If instead the annotation
     * is a repeatable container and the name is "value", the AnnotationInfo of each
     * AnnotationConstant is added to the collector's annotations, and other element kinds are
     * dropped. A null name stores nothing.
     */
    override fun visitEnd() {
        val collector = fourth as AnnotationArgumentCollector
        val name = third as Identifier?
        val elements = first as ArrayList<Any?>
        if (name != null) {
            val parameter = ParameterLookup.findParameter(name, collector.annotationClass as ClassInfo)
            if (parameter != null) {
                val arguments = collector.arguments as HashMap<Any?, Any?>
                val values = CompactLists.compact(elements)
                val type = (parameter as TypedParameter).type
                arguments[name] = ArrayConstant(values, type)
                return
            }
            if ((collector.loader as AnnotationLoader).isRepeatableContainer(collector.annotationClassId as ClassIdentifier) &&
                name.asString() == "value"
            ) {
                val annotations = elements.filterIsInstance<AnnotationConstant>()
                val result = collector.annotations as MutableCollection<AnnotationInfo>
                for (annotation in annotations) {
                    result.add(annotation.value as AnnotationInfo)
                }
            }
        }
    }

    /**
     * Gives false only when the quirk flag is true, the API level is 29 or higher, the frame
     * metadata and the active physical camera ID are both present, and the intrinsic zoom ratio is
     * computed and is at least 1. Every other path, including failed lookups, gives true.
     */
    override suspend fun shouldUseTorchAsFlash(getFrameMetadata: suspend () -> Any?): Boolean {
        val quirk = fourth as LazyValue
        Log.d(
            "CXCP",
            "shouldUseTorchAsFlash: hasUwCameraUnderexposedFlashCaptureQuirk = " + (quirk.value as Boolean),
        )
        if (!(quirk.value as Boolean)) {
            return true
        }
        if (Build.VERSION.SDK_INT < 29) {
            Log.w(
                "CXCP",
                "shouldUseTorchAsFlash: API level is too low to know if it's ultra wide camera, defaulting to workaround for safety.",
            )
            return true
        }
        // The metadata supplier runs only after the early returns, so it is never invoked when the
        // quirk is off or the API level is below 29.
        val frameMetadata = getFrameMetadata() as FrameData?
        if (frameMetadata == null) {
            Log.w("CXCP", "shouldUseTorchAsFlash: frameMetadata is null, defaulting to workaround for safety.")
            return true
        }
        val key = CaptureResult.LOGICAL_MULTI_CAMERA_ACTIVE_PHYSICAL_ID
        val activeCameraId = frameMetadata.get(key) as String?
        var isUltraWide: Boolean? = null
        if (activeCameraId == null) {
            Log.w(
                "CXCP",
                "isUltraWideCamera: could not get active physical camera ID to identify if it's ultra wide camera.",
            )
        } else {
            val provider = second as CameraPropertiesProvider
            CameraIds.of(activeCameraId)
            val properties = CameraPropertiesProvider.lookup(provider, activeCameraId)
            // The ratio is the reference view angle divided by this camera's view angle. For
            // example, 80 over 100 gives 0.8, which counts as ultra wide and returns true, while
            // 80 over 60 gives about 1.33 and returns false.
            val zoomCalculator = third as ZoomCalculator
            val zoomRatio: Float? = try {
                val referenceAngle = zoomCalculator.referenceViewAngle(properties)
                val viewAngle = try {
                    ZoomCalculator.viewAngle(
                        ZoomCalculator.sensorSize(properties),
                        ZoomCalculator.focalLength(properties),
                    )
                } catch (e: Exception) {
                    // The wrapped exception is caught by the outer catch below. So a failure in
                    // either angle computation ends as a null ratio, which leads to the default of
                    // true.
                    throw IllegalStateException("Failed to get a valid view angle", e)
                }
                referenceAngle / viewAngle
            } catch (e: Exception) {
                Log.e("CXCP", "Failed to get the intrinsic zoom ratio", e)
                null
            }
            if (zoomRatio != null) {
                Log.d("CXCP", "isUltraWideCamera: cameraId = $activeCameraId, intrinsicZoomRatio = $zoomRatio")
                isUltraWide = zoomRatio < 1.0f
            } else {
                Log.w("CXCP", "isUltraWideCamera: could not calculate intrinsic zoom ratio.")
            }
        }
        return isUltraWide ?: true
    }

    /**
     * Elements are appended to the first-slot list in visit order, and visitEnd later reads that
     * list in the same order.
     */
    override fun visitEnum(
        enumClassId: ClassIdentifier,
        enumEntryName: Identifier,
    ) {
        (first as ArrayList<Any?>).add(EnumEntryConstant(enumClassId, enumEntryName))
    }

    /**
     * Handles a nested annotation element. The loader gets the class ID, no source and a fresh
     * result list. The returned adapter carries the loader's collector, this visitor as owner and
     * that shared list.
     */
    override fun visitAnnotation(
        classId: ClassIdentifier,
    ): ArgumentVisitor {
        val result = ArrayList<AnnotationInfo>()
        val loader = second as AnnotationLoader
        val source = SourceElements.NO_SOURCE
        val collector = loader.loadAnnotation(classId, source, result)
        val adapter = AnnotationVisitorAdapter(0)
        adapter.visitor = collector
        adapter.owner = this
        adapter.results = result
        adapter.base = collector
        return adapter
    }

    override fun visitClassLiteral(value: ClassLiteral) {
        (first as ArrayList<Any?>).add(ClassReferenceConstant(value))
    }

    /**
     * If any change is already consumed, the event is cancelled through cancelDispatch instead of
     * being sent. Otherwise first must hold layout coordinates or this throws. After the dispatch,
     * changes are consumed and the internal event's flag is set from the filter only while second
     * reads Dispatching.
     */
    public fun dispatchToView(event: PointerEvent, consumeChanges: Boolean) {
        val filter = fourth as InteropFilter
        val changes = event.changes
        val size = changes.size
        for (index in 0 until size) {
            if ((changes[index] as PointerChange).isConsumed()) {
                cancelDispatch(event)
                return
            }
        }
        val coordinates = first as LayoutPosition? ?: throw IllegalStateException("layoutCoordinates not set")
        MotionEventDispatch.dispatch(event, coordinates.toRoot(0L), TouchDispatchCallback(10, this, filter), false)
        if (second == DispatchState.Dispatching) {
            if (consumeChanges) {
                val changeCount = changes.size
                for (index in 0 until changeCount) {
                    (changes[index] as PointerChange).consume()
                }
            }
            val internalEvent = event.internalEvent
            if (internalEvent != null) {
                internalEvent.B = !filter.disallowIntercept
            }
        }
    }

    /**
     * A non-empty list in third makes the read run under the store coordinator's lock with
     * InitUnderLock. A null or empty list takes the plain readData path. Either result is offered
     * to the store cache through tryUpdate.
     */
    public suspend fun initialize() {
        val store = fourth as DataStoreCore
        val initTasks = third as List<*>?
        val data = if (initTasks != null && !initTasks.isEmpty()) {
            store.coordinator().lock(InitUnderLock(store, this, null))
        } else {
            DataStoreCore.readData(store, false)
        }
        (fourth as DataStoreCore).cache.tryUpdate(data as DataState)
    }

    /**
     * Both providers are invoked on every call. Each status is therefore freshly fetched and pairs
     * the current push status with the display-notification permission result.
     */
    public suspend fun fetchNotificationStatus(): NotificationStatus {
        val checker = (third as ValueProvider).invoke() as PermissionChecker
        val result = checker.checkStatus(PermissionType.DISPLAY_NOTIFICATIONS) as PermissionCheckResult
        return NotificationStatus(((fourth as ValueProvider).invoke() as PushSettings).currentStatus(), result.status)
    }

    /**
     * An absent key gives an empty list. A JsonParseException from requireList or requireMap is
     * logged and also gives an empty list, so one bad item drops the whole queue from the result.
     */
    public fun getPendingUpdates(): List<ChannelUpdate> {
        val json = (first as PreferenceStore).optJson("com.urbanairship.channel.PENDING_AUDIENCE_UPDATES")
        if (json != null) {
            val updates: List<ChannelUpdate>? = try {
                val list = json.requireList()
                list.items.map { ChannelUpdate((it as JsonNode).requireMap()) }
            } catch (e: JsonParseException) {
                UALog.e("Failed to parse json", e)
                null
            }
            if (updates != null) {
                return updates
            }
        }
        return emptyList()
    }

    /**
     * mapLibraryName turns "flutter" into the platform file name, such as libflutter.so on
     * Android. The directory comes from Context.getDir with mode 0, which creates it if missing.
     * The returned file is not checked for existence.
     */
    public fun getLibraryFile(context: Context): File {
        val libraryName = System.mapLibraryName("flutter")
        return File(context.getDir("lib", 0), libraryName)
    }

    /**
     * Formats with Locale.US so numbers do not follow the device locale. The message is built even
     * when fourth is null but is passed on only when fourth is non-null.
     */
    public fun logFormatted(format: String, vararg args: Any?) {
        val message = String.format(Locale.US, format, *args)
        if ((fourth as g_2?) != null) {
            FlutterJNI.a(message)
        }
    }

    /**
     * Drops the given updates from the front of the stored queue.
     */
    public fun removeUpdates(updates: List<ChannelUpdate>) {
        val lock = fourth as ReentrantLock
        lock.lock()
        try {
            val remaining = getPendingUpdates().toMutableList()
            // Each update is compared only with the current head, using ChannelUpdate equality.
            // Stored [A,B,C] minus [A,B] leaves [C], so updates queued during a send survive.
            // Stored [B,C] minus [A,B] skips A, then removes B, leaving [C].
            for (update in updates) {
                if (remaining.firstOrNull() == update) {
                    remaining.removeAt(0)
                }
            }
            (first as PreferenceStore).put(
                "com.urbanairship.channel.PENDING_AUDIENCE_UPDATES",
                JsonNode.wrap(remaining),
            )
        } finally {
            lock.unlock()
        }
    }

    /**
     * Runs [initialize] at most once.
     */
    public suspend fun initializeIfNeeded() {
        // Double-checked: the fast path skips the mutex once the signal is complete. The check
        // after locking keeps a second waiter from running initialize again. If initialize throws,
        // the signal stays incomplete and the mutex is released, so a later call retries.
        if ((second as DeferredSignal).isCompleted) {
            return
        }
        val mutex = first as SimpleMutex
        mutex.lock()
        try {
            if ((second as DeferredSignal).isCompleted) {
                return
            }
            initialize()
            (second as DeferredSignal).complete(Unit)
        } finally {
            mutex.unlock(null)
        }
    }

    public fun cancelDispatch(event: PointerEvent) {
        if (second == DispatchState.Dispatching) {
            val coordinates = first as LayoutPosition? ?: throw IllegalStateException("layoutCoordinates not set")
            MotionEventDispatch.dispatch(event, coordinates.toRoot(0L), FilterCallback(fourth as InteropFilter, 1), true)
        }
        second = DispatchState.NotDispatching
    }

    /**
     * Sends the pending updates for the channel.
     *
     * @return true if the updates were handled, otherwise false.
     */
    public suspend fun processPendingUpdates(channelId: String): Boolean {
        // Works on a snapshot of the queue. Edits from every update are merged in queue order
        // before collapsing, and tags are concatenated without collapsing.
        val updates = getPendingUpdates()
        val tagGroupEdits: MutableList<TagGroupChange> = ArrayList()
        val attributeEdits: MutableList<AttributeChange> = ArrayList()
        val subscriptionListEdits: MutableList<SubscriptionListChange> = ArrayList()
        val tags: MutableList<String> = ArrayList()
        for (update in updates) {
            update.tagGroupsMutations?.let { tagGroupEdits.addAll(it) }
            update.attributeMutations?.let { attributeEdits.addAll(it) }
            update.subscriptionListMutations?.let { subscriptionListEdits.addAll(it) }
            update.tags?.let { tags.addAll(it) }
        }

        // Collapse edits and ensure there are some updates.
        val collapsedTagGroups = TagGroupChange.collapseMutations(tagGroupEdits)
        val collapsedAttributes = AttributeChange.collapseMutations(attributeEdits)
        val collapsedSubscriptionLists = SubscriptionListChange.collapseMutations(subscriptionListEdits)
        // When nothing is left after collapsing, the snapshot is removed and true is returned
        // without any network call.
        if (collapsedTagGroups.isEmpty() &&
            collapsedAttributes.isEmpty() &&
            collapsedSubscriptionLists.isEmpty() &&
            tags.isEmpty()
        ) {
            removeUpdates(updates)
            return true
        }

        val client = second as ChannelUpdateClient
        val result = client.update(
            channelId,
            collapsedTagGroups,
            collapsedAttributes,
            collapsedSubscriptionLists,
            tags,
        ) as RequestResult
        // A result that is neither successful nor a permanent failure returns false and leaves the
        // queue untouched for a later attempt. A permanent failure still removes the snapshot
        // below but records no overrides.
        if (!result.isSuccessful() && !result.isPermanentFailure()) {
            return false
        }

        if (result.isSuccessful()) {
            // Only a successful send records the collapsed edits as overrides for this channel,
            // then notifies the recorder.
            val recorder = third as OverridesRecorder
            val overrides = ChannelOverrides(collapsedTagGroups, collapsedAttributes, collapsedSubscriptionLists)
            (recorder.pendingChannels as PendingStore).put(ChannelOverridesEntry(channelId, overrides))
            recorder.notifyChanged()
        }
        removeUpdates(updates)
        return true
    }

    /**
     * The loader builds the constant from the current argument name in third and the raw value,
     * and appends it in visit order.
     */
    override fun visit(value: Any?) {
        (first as ArrayList<Any?>).add(AnnotationLoader.createConstant(second as AnnotationLoader, third as Identifier?, value))
    }
}
