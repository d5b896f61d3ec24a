/*
 * Packs many unrelated roles into one class, chosen by the constructor, which stores two untyped
 * slots, primary and secondary, plus a kind number. Each role's methods cast those slots back to
 * the types that constructor stored, so calling a method meant for another role fails with
 * ClassCastException. The roles are: an OkHttp callback that resumes a cancellable task, a Gson
 * response-body converter, a per-class serializer cache, an action-mode wrapper, an analytics
 * event, a record encoder with a reused buffer, a paging source, an encoder-release callback, and
 * a type-checking context. The type-checking methods mostly forward to TimingUtils, passing this
 * instance where a context is needed.
 */
package app.network.adapter

import android.view.Menu
import android.view.MenuItem

import androidx.core.view.ViewCompat

import app.actionmode.ActionModeCallback
import app.actionmode.ActionModeSession
import app.analytics.AnalyticsEventType
import app.capture.ArgumentBuilder
import app.capture.CapturedConstructor
import app.channels.EventChannel
import app.compat.ActivityDelegate
import app.compat.FadeListener
import app.continuation.CancellableTask
import app.continuation.CancelledState
import app.cursor.CursorState
import app.descriptors.TypeParameterInfo
import encoder.MediaEncoder
import app.eventdata.FormDisplayData
import app.eventdata.InlineDateTime
import app.eventreporting.ReportableEvent
import app.flows.FlowOperators
import app.flows.SharingMode
import app.futures.ResultCallback
import app.httprequest.OutgoingRequest
import json.JsonSerializable
import json.JsonException
import json.JsonList
import json.JsonMap
import json.JsonValue
import app.records.EventRecord
import app.rest.BodyConverter
import app.rest.ExecutorRequestCall
import app.rest.RequestAdapter
import app.rest.RequestCall
import app.scopes.WorkScope
import app.serialcache.EntryClassValue
import app.serialcache.SerializerEntry
import app.serialcache.SerializerLookup
import app.serialcache.SoftHolder
import app.serialfactory.EntryFactory
import app.specialtypes.SpecialType
import app.streams.WrappedStreamException
import app.support2.AppUtils
import app.support2.ChatCacheProvider
import app.timeouterrors.ConnectTimeoutError
import app.timeouts.TimeoutErrors
import app.timeouts.TimeoutSettings
import app.timing.TimingUtils
import app.typecheck.CaptureState
import app.typecheck.EqualityAxioms
import app.typecheck.IntersectionBuilder
import app.typecheck.TypeCapture
import app.typecheck.TypeCheckContext
import app.typeerrors.ErrorKind
import app.typeerrors.ErrorTypes
import app.types.AliasType
import app.types.BoundedType
import app.types.BoundedTypes
import app.types.ClassifierConstructor
import app.types.ConcreteType
import app.types.ProjectedType
import app.types.ResolvedType
import app.types.TypeArgument
import app.types.TypeHelpers
import app.typesystem.ArgumentList
import app.typesystem.ArgumentListMarker
import app.typesystem.BasicTypeMarker
import app.typesystem.CapturedConstructorMarker
import app.typesystem.CapturedMarker
import app.typesystem.ConstructorMarker
import types.ProjectionKind
import app.typesystem.TypeMarker
import app.videocapture.EncoderSetup
import recording.VideoRecorder

import com.bumptech.glide.d_2
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.util.concurrent.Executor

import kotlin.reflect.KClass

import kotlinx.serialization.KSerializer

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.ResponseBody

import processCallRequest.CacheFactory

class ResponseAdapter : MessageDaoImpl, ResultCallback, Callback, ActionModeCallback, SerializerLookup,
    ReportableEvent, RequestAdapter, BodyConverter, TypeCheckContext {

    // Selects which of the combined roles this instance plays.
    val kind: Int
    /**
     * What these two slots hold depends on the constructor, and no method checks kind before
     * casting them, so each instance may only serve the role its constructor set up.
     */
    val primary: Any?
    val secondary: Any?

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * The arguments come in the order secondary then primary, the reverse of the three-argument
     * constructor, so callers must match this order.
     */
    constructor(kind: Int, secondary: Any?, primary: Any?, flag: Boolean) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Kind 6 pairs a date-time payload with IN_APP_PAGER_COMPLETED; the data and eventType getters
     * read these slots back.
     */
    constructor(description: InlineDateTime) {
        kind = 6
        this.primary = description
        this.secondary = AnalyticsEventType.IN_APP_PAGER_COMPLETED
    }

    /**
     * Kind 5 pairs form display data with IN_APP_FORM_DISPLAY for the same getters.
     */
    constructor(formData: FormDisplayData) {
        kind = 5
        this.primary = formData
        this.secondary = AnalyticsEventType.IN_APP_FORM_DISPLAY
    }

    /**
     * Kind 9 feeds areEqualTypes: the map may be null, and the axioms are consulted before the
     * map.
     */
    constructor(rootInterfaces: HashMap<*, *>?, equalityAxioms: EqualityAxioms) {
        kind = 9
        this.primary = rootInterfaces
        this.secondary = equalityAxioms
    }

    /**
     * Kind 11 sets up encodeRecord: the data stream writes into the byte buffer, which starts at
     * 512 bytes and grows as needed. Both slots are reused by every call, so encodeRecord calls on
     * one instance must not overlap.
     */
    constructor() {
        kind = 11
        this.primary = ByteArrayOutputStream(512)
        this.secondary = DataOutputStream(primary as ByteArrayOutputStream)
    }

    /**
     * Kind 2 serves the OkHttp callbacks: the request supplies the url and timeout for error
     * messages, and the task is resumed once by onResponse or onFailure.
     */
    constructor(requestData: OutgoingRequest, continuation: CancellableTask<*>) {
        kind = 2
        this.primary = requestData
        this.secondary = continuation
    }

    /**
     * Kind 4 serves resolveByKey, which reads the per-class cache held in secondary.
     */
    constructor(compute: Function1<*, *>) {
        kind = 4
        this.primary = compute
        this.secondary = EntryClassValue()
    }

    /**
     * Kind 10 passes Integer.MAX_VALUE as the capacity to CacheFactory.create. The result must be
     * an EventChannel for the cast, and it is shared in the given scope.
     */
    constructor(coroutineScope: WorkScope) {
        kind = 10
        this.primary =
            CacheFactory.create(Integer.MAX_VALUE)
        this.secondary = FlowOperators.shareIn(
            FlowOperators.toSharedSource(primary as EventChannel),
            coroutineScope, SharingMode.DEFAULT_MODE, 0
        )
    }

    /**
     * Kind 12 builds the pair from JSON: "ref" is optional and becomes null when absent, while
     * "fallback" is required.
     */
    constructor(json: JsonMap) {
        kind = 12
        val jsonValue = json.get("ref")
        primary = if (jsonValue == null) {
            null
        } else {
            // targetType is String::class, so the when picks its String branch and takes the value
            // from optString().
            val targetType: KClass<*> = String::class
            when (targetType) {
                String::class -> jsonValue.optString()
                CharSequence::class -> jsonValue.optString()
                Boolean::class -> jsonValue.getBoolean(false) as String?
                Long::class -> jsonValue.getLong(0L) as String?

                ULong::class -> jsonValue.getLong(0L).toULong() as String?

                Double::class -> jsonValue.asDouble(0.0) as String?

                Float::class -> jsonValue.asFloat(
                    0.0f
                ) as String?

                Integer::class -> jsonValue.asInt(0) as String?

                Int::class -> jsonValue.asInt(0) as String?

                UInt::class -> jsonValue.asInt(0).toUInt() as String?

                JsonList::class -> jsonValue.getList() as String?
                JsonMap::class -> jsonValue.getMap() as String?
                JsonValue::class -> jsonValue as String?
                else -> throw JsonException(
                    "Invalid type 'String' for field 'ref'",
                    0
                )
            }
        }
        // A missing "fallback" throws JsonException with code 0 before secondary is assigned, so
        // construction fails outright.
        val jsonValue2 = json.get("fallback")
            ?: throw JsonException("Missing required field: 'fallback'", 0)
        val fallbackType: KClass<*> = String::class
        this.secondary = when (fallbackType) {
            String::class -> jsonValue2.optString()
            CharSequence::class -> jsonValue2.optString()
            Boolean::class -> jsonValue2.getBoolean(false) as String
            Long::class -> jsonValue2.getLong(0L) as String
            ULong::class -> jsonValue2.getLong(0L).toULong() as String
            Double::class -> jsonValue2.asDouble(0.0) as String
            Float::class -> jsonValue2.asFloat(
                0.0f
            ) as String
            Integer::class -> jsonValue2.asInt(0) as String
            UInt::class -> jsonValue2.asInt(0).toUInt() as String
            JsonList::class -> jsonValue2.getList() as String
            JsonMap::class -> jsonValue2.getMap() as String
            JsonValue::class -> jsonValue2 as String
            else -> throw JsonException(
                "Invalid type 'String' for field 'fallback'",
                0
            )
        }
    }

    override fun asSimpleType(type: AliasType): ConcreteType? {
        return TimingUtils.asSimpleType(type)
    }

    override fun lowerBoundIfFlexible(type: BasicTypeMarker): ClassifierConstructor {
        return TimingUtils.lowerBoundIfFlexible(type)
    }

    /**
     * The type is returned unchanged both when there is no abbreviation and when the abbreviation
     * has no simple form.
     */
    override fun abbreviationOrSelf(type: BasicTypeMarker): BasicTypeMarker {
        val abbreviation = TimingUtils.getAbbreviation(type)
        return if (abbreviation != null) TimingUtils.asSimpleType(abbreviation) ?: type else type
    }

    /**
     * Accepts two list shapes: a type, whose arguments are read through TimingUtils, or an
     * ArgumentList indexed directly. Any other shape throws, naming the list and its class.
     */
    override fun getArgumentOf(list: ArgumentListMarker, index: Int): TypeArgument {
        return when (list) {
            is BasicTypeMarker -> {
                TimingUtils.getArgument(list, index)
            }
            is ArgumentList -> {
                list.get(index) as TypeArgument
            }
            else -> {
                throw IllegalStateException(
                    ("unknown type argument list type: " + list + ", " + list::class).toString()
                )
            }
        }
    }

    /**
     * Three checks, tried in order: the same constructor, then the axioms, then the optional map
     * in either direction. With the map {A→B}, both (A, B) and (B, A) count as equal. A null map
     * makes that last step false. Either argument that is not a ClassifierConstructor fails
     * require with IllegalArgumentException.
     */
    override fun areEqualTypes(c1: ConstructorMarker, c2: ConstructorMarker): Boolean {
        require(c1 is ClassifierConstructor)
        require(c2 is ClassifierConstructor)
        return TimingUtils.sameTypeConstructor(c1, c2) ||
                (secondary as EqualityAxioms).areEqual(c1, c2) ||
                (primary as Map<ClassifierConstructor, ClassifierConstructor>?)?.let { map ->
                    val get = map[c1]
                    val get2 = map[c2]
                    get != null && get == c2 || get2 != null && get2 == c1
                } == true
    }

    override fun refineType(type: TypeMarker): TypeMarker {
        return TimingUtils.refineType(this, type)
    }

    override fun supertypesOf(type: BasicTypeMarker): Collection<*> {
        return TimingUtils.supertypesOf(this, type)
    }

    override fun isStubType(typeConstructor: ConstructorMarker): Boolean {
        return TimingUtils.isStubType(typeConstructor)
    }

    override fun typeConstructor(type: BasicTypeMarker): CapturedMarker? {
        return TimingUtils.typeConstructor(this, type)
    }

    override fun parametersCount(typeConstructor: ConstructorMarker): Int {
        return TimingUtils.parametersCount(typeConstructor)
    }

    override fun captureFromType(capturedType: CapturedMarker): CapturedConstructorMarker {
        return TimingUtils.captureFromType(capturedType)
    }

    /**
     * True only when the type has a simple form and typeConstructor returns a non-null result for
     * it.
     */
    override fun hasCapturedConstructor(type: BasicTypeMarker): Boolean {
        return TimingUtils.asSimpleTypeOrNull(type)?.let {
            TimingUtils.typeConstructor(this, it)
        } != null
    }

    /**
     * An empty list throws and a single type comes back unchanged. Otherwise each type contributes
     * its lower bound, and flexible ones are noted. For [A, flexible B..B?], the result is a
     * bounded type from intersect(A, B) up to intersect(upper of A, B?).
     */
    override fun intersectTypes(types: ArrayList<ResolvedType>): ResolvedType {
        return when (types.size) {
            0 -> throw IllegalStateException("Expected some types")
            1 -> types.single()
            else -> {
                val arrayList = ArrayList<ConcreteType>(types.size)
                var isMarkedNullable = false
                var hasFlexible = false
                for (type in types) {
                    // The flag named isMarkedNullable records whether any input is an error type;
                    // every type is scanned before it is tested.
                    isMarkedNullable = (isMarkedNullable || TypeHelpers.isError(type))
                    val simple: ConcreteType
                    when (type) {
                        is ConcreteType -> {
                            simple = type
                        }
                        is BoundedType -> {
                            type.unwrap()
                            simple = type.lowerBound
                            hasFlexible = true
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    arrayList.add(simple)
                }
                // A single error type among the inputs turns the whole result into an error type
                // whose text lists all the inputs.
                if (isMarkedNullable) {
                    return ErrorTypes.create(
                        ErrorKind.INTERSECTION_OF_ERROR_TYPES,
                        types.toString()
                    )
                }
                val intersection = IntersectionBuilder.intersect(arrayList)
                // When no input was flexible, the lower-bound intersection is the whole answer.
                if (!hasFlexible) return intersection
                val arrayList2 = ArrayList<ConcreteType>(types.size)
                for (type in types) {
                    arrayList2.add(TypeHelpers.upperBoundOf(type))
                }
                return BoundedTypes.create(intersection, IntersectionBuilder.intersect(arrayList2))
            }
        }
    }

    override fun isNullableType(typeConstructor: ConstructorMarker): Boolean {
        return TimingUtils.isNullableType(typeConstructor)
    }

    override fun isNothingType(typeConstructor: ConstructorMarker): Boolean {
        return TimingUtils.isNothingType(typeConstructor)
    }

    override fun getAbbreviation(type: BasicTypeMarker): AliasType? {
        return TimingUtils.getAbbreviation(type)
    }

    override fun isCapturedConstructor(receiver: CapturedMarker): Boolean {
        return receiver is CapturedConstructor
    }

    /**
     * Falls back to lowerBound when the type has no simple form; that call throws
     * NullPointerException if the type is neither flexible nor simple.
     */
    override fun lowerBoundConstructor(type: TypeMarker): ClassifierConstructor {
        return TimingUtils.lowerBoundIfFlexible(TimingUtils.asSimpleTypeOrNull(type) ?: lowerBound(type))
    }

    override fun getTypeProjection(parameter: TypeParameterInfo): ProjectionKind {
        return TimingUtils.getTypeProjection(parameter)
    }

    override fun prepareType(type: BasicTypeMarker) {
        TimingUtils.prepareType(type)
    }

    override fun asTypeArgument(type: TypeMarker): ProjectedType {
        return TimingUtils.asTypeArgument(type)
    }

    /**
     * Looks up the holder for the key's Java class. When its soft reference is empty or has been
     * cleared, a new EntryFactory fills it through getOrSet. The entry's serializer may still be
     * null.
     */
    override fun resolveByKey(key: KClass<*>): KSerializer<*>? {
        val holder = (secondary as EntryClassValue).get(AppUtils.toJavaClass(key)) as SoftHolder
        val cached = holder.reference.get()
        return ((cached ?: holder.getOrSet(EntryFactory(this, key))) as SerializerEntry).serializer
    }

    override fun isInlineClass(typeConstructor: ConstructorMarker): Boolean {
        return TimingUtils.isInlineClass(typeConstructor)
    }

    override fun withNullabilityFlag(type: BasicTypeMarker, nullable: Boolean): ConcreteType {
        return TimingUtils.withNullabilityFlag(type, nullable)
    }

    /**
     * A flexible type gives its expanded alias. When it has none, or the type is not flexible, the
     * simple form is used, and !! throws if that is missing too.
     */
    override fun upperBound(type: TypeMarker): ConcreteType {
        return TimingUtils.asFlexibleTypeOrNull(type)?.let {
            TimingUtils.expandAlias(it)
        } ?: TimingUtils.asSimpleTypeOrNull(type)!!

    }

    /**
     * True for an inline-class constructor only when the type is not a type-alias root.
     */
    override fun isPlainInlineClass(type: BasicTypeMarker): Boolean {
        return TimingUtils.isInlineClass(lowerBoundConstructor(type)) && !TimingUtils.isTypeAliasRoot(type)
    }

    override fun getParameterAt(typeConstructor: ConstructorMarker, index: Int): TypeParameterInfo {
        return TimingUtils.getParameterAt(typeConstructor, index)
    }

    override fun isMarkedNullable(typeConstructor: ConstructorMarker): Boolean {
        return TimingUtils.isMarkedNullable(typeConstructor)
    }

    /**
     * Wraps the call so it runs on the stored Executor; when secondary is null the call is
     * returned as it is.
     */
    override fun adapt(call: RequestCall): Any {
        return (secondary as Executor?)?.let {
            ExecutorRequestCall(it, call)
        } ?: call
    }

    /**
     * Handles the same two list shapes as getArgumentOf and throws for any other.
     */
    override fun sizeOf(list: ArgumentListMarker): Int {
        return when (list) {
            is BasicTypeMarker -> {
                TimingUtils.argumentCount(list)
            }
            is ArgumentList -> {
                list.size
            }
            else -> {
                throw IllegalStateException(
                    ("unknown type argument list type: " + list + ", " + list::class).toString()
                )
            }
        }
    }

    override fun isSpecialType(receiver: TypeMarker): Boolean {
        return receiver is SpecialType
    }

    /**
     * Does nothing once the task is already cancelled. A wrapped stream exception is replaced by
     * its cause, when it has one. Any other IOException that is not a socket timeout is passed on
     * unchanged.
     */
    override fun onFailure(call: Call, e: IOException) {
        val continuation = secondary as CancellableTask<Response>
        if (CancellableTask.STATE.get(continuation) is CancelledState) return
        val request = primary as OutgoingRequest
        var th: Throwable = e
        if (e is WrappedStreamException) {
            val cause = e.cause
            if (cause != null) {
                th = cause
            }
        } else if (e is SocketTimeoutException) {
            val message = e.message
            // A timeout whose message contains "connect", in any letter case, becomes
            // ConnectTimeoutError; without timeout settings the text reads
            // "connect_timeout=unknown ms]". All other socket timeouts go through
            // TimeoutErrors.socketTimeout.
            if (message != null && message.contains("connect", true)) {
                val sb = StringBuilder("Connect timeout has expired [url=")
                sb.append(request.url)
                sb.append(", connect_timeout=")
                val timeout = request.timeoutCapability() as TimeoutSettings?
                val valueOf = timeout?.connectTimeoutMillis ?: "unknown"
                sb.append(valueOf)
                sb.append(" ms]")
                th = ConnectTimeoutError(sb.toString(), e)
            } else {
                th = TimeoutErrors.socketTimeout(request, e)
            }
        }
        continuation.resumeWith(Result.failure(th))
    }

    override fun isNothingOrNullable(type: BasicTypeMarker): Boolean {
        return TimingUtils.isNothingOrNullable(type)
    }

    /**
     * Reads exactly one JSON value with the stored adapter. A body like "{}{}" reads the first
     * object, then peek sees more input and throws JsonIOException. The finally block closes the
     * body even when reading throws.
     */
    override fun convert(body: ResponseBody): Any? = body.let {
        val mGson = primary as Gson
        val jsonReader = mGson.newJsonReader(
            body.charStream()
        )
        var obj: Any? = null
        try {
            obj = (this@ResponseAdapter.secondary as TypeAdapter<*>).read(jsonReader)
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw JsonIOException("JSON document was not fully consumed.")
            }
        } finally {
            body.close()
        }
        obj
    }

    override fun hasAbbreviation(type: TypeMarker): Boolean {
        return TimingUtils.asSimpleTypeOrNull(type)?.let {
            TimingUtils.getAbbreviation(it)
        } != null
    }

    override fun isNothingTypeArgument(argument: TypeArgument): Boolean {
        return TimingUtils.isNothingTypeArgument(argument)
    }

    override fun isSubtypeOfConstructor(parameter: TypeParameterInfo, typeConstructor: ConstructorMarker): Boolean {
        return TimingUtils.isSubtypeOfConstructor(parameter, typeConstructor)
    }

    /**
     * Bounds-checks before reading: with two arguments, index 2 or -1 gives null instead of an
     * exception.
     */
    override fun getArgumentOrNull(type: BasicTypeMarker, index: Int): TypeArgument? {
        return if (index < 0 || index >= TimingUtils.argumentCount(type)) null else TimingUtils.getArgument(
            type,
            index
        )
    }

    /**
     * Requests fresh window insets on the sub-decor view before handing the call to the wrapped
     * callback.
     */
    override fun onPrepareActionMode(mode: ActionModeSession, menu: Menu): Boolean {
        val subDecorView = (secondary as ActivityDelegate).subDecor
        ViewCompat.requestApplyInsets(subDecorView)
        return (primary as ActionModeCallback)
            .onPrepareActionMode(mode, menu)
    }

    override fun toFlexibleType(type: TypeMarker): ResolvedType {
        return TimingUtils.toFlexibleType(type)

    }

    override fun asFlexibleType(type: TypeMarker): BoundedType? {
        return TimingUtils.asFlexibleTypeOrNull(type)
    }

    override fun isInlineClassType(typeConstructor: ConstructorMarker): Boolean {
        return TimingUtils.isInlineClassType(typeConstructor)

    }

    /**
     * Kind 5 yields the form data; every other kind casts primary to InlineDateTime, so only
     * instances built by the two analytics constructors work here.
     */
    override val data: JsonSerializable
        get() = when (kind) {
            5 -> primary as FormDisplayData
            else -> primary as InlineDateTime
        }

    /**
     * Both branches return the event type stored by the matching analytics constructor.
     */
    override val eventType: AnalyticsEventType
        get() = when (kind) {
            5 -> secondary as AnalyticsEventType
            else -> secondary as AnalyticsEventType
        }

    /**
     * Mirrors upperBound, using the flexible type's underlying type and throwing
     * NullPointerException when there is neither that nor a simple form.
     */
    override fun lowerBound(type: TypeMarker): ConcreteType {
        return TimingUtils.asFlexibleTypeOrNull(type)?.let {
            TimingUtils.getUnderlyingType(it)
        } ?: TimingUtils.asSimpleTypeOrNull(type)!!

    }

    override fun commonSuperType(first: BasicTypeMarker, second: BasicTypeMarker): ResolvedType {
        return TimingUtils.commonSuperType(this, first, second)

    }

    override fun isCaptureOf(first: BasicTypeMarker, second: BasicTypeMarker): Boolean {
        return TimingUtils.isCaptureOf(first, second)
    }

    override fun getStatusFromConstructor(capturedType: CapturedMarker): CaptureState {
        return TimingUtils.getStatusFromConstructor(capturedType)
    }

    override fun asSimpleTypeOrNull(type: TypeMarker): ConcreteType? {
        return TimingUtils.asSimpleTypeOrNull(type)
    }

    override fun argumentCount(type: TypeMarker): Int {
        return TimingUtils.argumentCount(type)
    }

    override fun onCreateActionMode(mode: ActionModeSession, menu: Menu): Boolean {
        return (primary as ActionModeCallback).onCreateActionMode(mode, menu)
    }

    override fun isTypeConstructorForCapturedType(capturedType: CapturedMarker): Boolean {
        return TimingUtils.isTypeConstructorForCapturedType(capturedType)

    }

    /**
     * The wrapped callback is told first. Then any pending popup callback is removed from the
     * decor view, and the action-mode view fades to alpha 0, replacing a running fade. After that
     * the app callback is notified, the mode is cleared, insets are requested and the delegate
     * finishes up.
     */
    override fun onDestroyActionMode(mode: ActionModeSession) {
        (primary as ActionModeCallback).onDestroyActionMode(mode)
        val callback = secondary as ActivityDelegate
        if (callback.actionModePopup != null) {
            callback.window.decorView.removeCallbacks(callback.showActionModePopup)
        }
        if (callback.actionModeView != null) {
            val fadeAnim = callback.fadeAnim
            if (fadeAnim != null) {
                fadeAnim.cancel()
            }
            val animator = ViewCompat.animate(callback.actionModeView)
            animator.alpha(0.0f)
            callback.fadeAnim = animator
            animator.setListener(FadeListener(this, 2))
        }
        val supportCallback = callback.appCompatCallback
        if (supportCallback != null) {
            // Notifies while actionMode is still set, so the listener receives the finished mode;
            // it is cleared just after.
            supportCallback.onSupportActionModeFinished(callback.actionMode)
        }
        callback.actionMode = null
        ViewCompat.requestApplyInsets(callback.subDecor)
        callback.afterActionModeFinished()
    }

    override fun isConstructorMarkedNullable(type: BasicTypeMarker): Boolean {
        return TimingUtils.isMarkedNullable(TimingUtils.lowerBoundIfFlexible(type))
    }

    override fun createIntersection(type: BasicTypeMarker): TypeCapture {
        return TimingUtils.createIntersection(this, type)
    }

    override fun getSupertypesOfConstructor(typeConstructor: ConstructorMarker): Collection<*> {
        return TimingUtils.getSupertypesOfConstructor(typeConstructor)
    }

    override fun hasInlineClassConstructor(type: BasicTypeMarker): Boolean {
        return TimingUtils.isInlineClassType(TimingUtils.lowerBoundIfFlexible(type))
    }

    // Nothing needs to be checked for this context.
    override fun verifyConstructor(type: BasicTypeMarker, constructor: ConstructorMarker) {}

    /**
     * Only flexible types have anything cleared; all other types are left alone.
     */
    override fun clearCaptured(type: TypeMarker) {
        TimingUtils.asFlexibleTypeOrNull(type)?.let {
            TimingUtils.clearCaptured(it)
        }
    }

    override fun onActionItemClicked(mode: ActionModeSession, item: MenuItem): Boolean {
        return (primary as ActionModeCallback).onActionItemClicked(mode, item)
    }

    /**
     * Failures of the release future are only logged; recorder state is left unchanged.
     */
    override fun onFailure(th: Throwable) {
        d_2.H("Recorder", "Error in ReadyToReleaseFuture: $th")
    }

    /**
     * After logging, a null encoder returns before the recorder is touched.
     */
    override fun onSuccess(result: Any?) {
        val encoder = result as MediaEncoder?
        val recorder = secondary as VideoRecorder
        d_2.H("Recorder", "VideoEncoder can be released: $encoder")
        if (encoder == null) {
            return
        }
        val future = recorder.pendingReleaseFuture
        // The encoder is released only when the pending release future could still be cancelled
        // and the result is the very encoder the recorder holds, compared by identity.
        if (future != null && future.cancel(false)) {
            val current = recorder.videoEncoder
            if (current != null && current === encoder) {
                VideoRecorder.releaseEncoder(current)
            }
        }
        // Installs the stored setup and clears the video source, then reapplies the current state
        // so the recorder acts on the change.
        recorder.encoderSetup = primary as EncoderSetup
        recorder.setVideoSource(null)
        recorder.applyState(recorder.currentState())
    }

    override fun makeDefinitelyNotNull(capturedType: CapturedMarker): ResolvedType {
        return TimingUtils.makeDefinitelyNotNull(capturedType)

    }

    override fun getAbbreviatedType(argument: TypeArgument): ResolvedType {
        return TimingUtils.getAbbreviatedType(argument)
    }

    /**
     * The DAO is always asked with null, so i only reaches the cursor's page items. A negative
     * cursor position returns the DAO page alone; otherwise the cursor's items are appended after
     * it.
     */
    override fun loadPage(i: Int?): List<*> {
        val list = (primary as MessageDaoImpl).loadPage(null)
        val cursor = secondary as CursorState
        val position = cursor.position
        if (position < 0) {
            return list
        }
        return list.plus(
            ChatCacheProvider.pageItems(
                cursor,
                i,
                position, cursor.resolve(position, cursor.entries)
            )
        )
    }

    override fun getTypeArgumentFromBuilder(builder: ArgumentBuilder): TypeArgument {
        return TimingUtils.getTypeArgumentFromBuilder(builder)

    }

    override fun isDenotable(type: BasicTypeMarker): Boolean {
        return TimingUtils.isDenotable(type)
    }

    override fun expandAlias(type: BoundedType): ConcreteType? {
        return TimingUtils.expandAlias(type)
    }

    override fun responseType(): Type {
        return primary as Type
    }

    /**
     * For a flexible String..String?, the lower bound is not nullable but the upper bound is, so
     * this returns true.
     */
    override fun hasDifferentBoundNullability(type: ResolvedType): Boolean {
        return TimingUtils.isNothingOrNullable(lowerBound(type)) != TimingUtils.isNothingOrNullable(upperBound(type))
    }

    override fun getLowerBound(type: BasicTypeMarker): ConcreteType {
        return TimingUtils.getLowerBound(type)
    }

    override fun getArgument(type: TypeMarker, index: Int): TypeArgument {
        return TimingUtils.getArgument(type, index)
    }

    override fun getTypeParametersOf(type: BasicTypeMarker): ArgumentListMarker {
        return TimingUtils.getTypeParametersOf(type)
    }

    /**
     * Resumes the task with the response only when the call was not cancelled.
     */
    override fun onResponse(call: Call, response: Response) {
        if (!call.isCanceled()) {
            (secondary as CancellableTask<Response>).let {
                it.resumeWith(Result.success(response))
            }
        }
    }

    override fun getUnderlyingType(type: BoundedType): ConcreteType? {
        return TimingUtils.getUnderlyingType(type)
    }

    override fun getProjection(argument: TypeArgument): ProjectionKind {
        return TimingUtils.getProjection(argument)
    }

    override fun isStubTypeForBuilder(typeConstructor: ConstructorMarker): Boolean {
        return TimingUtils.isStubTypeForBuilder(typeConstructor)
    }

    override fun releaseType(type: BasicTypeMarker) {
        TimingUtils.releaseType(type)
    }

    /**
     * Layout: scheme bytes, a 0 byte, value bytes, a 0 byte, duration and id as 8-byte big-endian
     * longs, then the payload. writeBytes keeps only the low byte of each char. For scheme "ab"
     * and value "c", the header is 2+1+1+1+8+8 = 21 bytes before the payload.
     */
    fun encodeRecord(record: EventRecord): ByteArray {
        val stream = secondary as DataOutputStream
        val buffer = primary as ByteArrayOutputStream
        // Resetting the shared buffer first makes each call return only this record's bytes.
        buffer.reset()
        return try {
            stream.writeBytes(record.scheme)
            stream.writeByte(0)
            stream.writeBytes(record.value)
            stream.writeByte(0)
            stream.writeLong(record.duration)
            stream.writeLong(record.id)
            stream.write(record.payload)
            stream.flush()
            buffer.toByteArray()
        } catch (e: IOException) {
            // IOException is rethrown unchecked, so callers need no throws clause.
            throw RuntimeException(e)
        }
    }

}
