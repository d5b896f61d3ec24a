@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.timing

import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.annotation.NonNull
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.room.H_2
import androidx.room.RoomDatabase
import app.adapter.TransactionRunnable
import app.audience.ContactResult
import app.audience.ListSource
import app.audience.MapSource
import app.banner.CallbackAdapter
import app.callbacks.DispatchLambda
import camerabase.DynamicRange
import app.components.SurfaceColors
import app.contacts.ChannelRecord
import app.contacts.ChannelType
import app.contacts.ContactInfo
import app.contacts.EmailChannelRecord
import app.contacts.EmailOptions
import app.contacts.PendingEmailInfo
import app.contacts.PendingSmsInfo
import app.contacts.RegisteredEmailInfo
import app.contacts.RegisteredSmsInfo
import app.contacts.SenderOptions
import app.contacts.SmsChannelRecord
import app.descriptors.ClassDescriptorSeq
import app.descriptors.CombinedSeq
import app.direction.LocalDirection
import ui.state.Orientation
import app.elevation.ElevationSpec
import app.flow.FlowState
import app.geometry.RectHolder
import app.graphics.ImageBitmapHolder
import app.json.parseLong
import app.matching.AnySelector
import app.matching.MatchContext
import app.matching.Matcher
import app.matching.SingleSelector
import layout.MergeState
import app.merge.SlotData
import app.pex.ScopeArrays
import app.reflect.AnnotationHandler
import app.spacing.SizeSpec
import app.state.ErrorInfo
import app.state.StateContext
import app.state.StateEffect
import app.state.StateError
import app.state.StateResult
import app.surface.ClickableSurface
import app.tasks.TaskExecutor
import app.work.DispatchFuture
import com.urbanairship.UALog
import json.JsonException
import json.JsonMap
import json.JsonValue
import java.lang.reflect.Proxy
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.RejectedExecutionException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.math.roundToLong
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

fun launchFuture(
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> Unit,
) = ScopeArrays.getFuture(CallbackAdapter(context, block))

/**
 * Reads bytes offset..offset+3. The result lies in 0..2^32-1 and is never negative.
 */
fun readUnsignedIntLe(bs: ByteArray, offset: Int): Long {
    var result = 0L
    for (i in 0..3) {
        // Masking with 0xFF stops sign extension, so byte -1 contributes 255 and not -1. Bytes are
        // little-endian: bytes 01 00 00 00 give 1.
        result = result or ((bs[offset + i].toLong() and 0xFF) shl (i * 8))
    }
    return result
}

/**
 * Reads bytes offset..offset+7. Byte 7 lands in the sign bit, so the result can be negative.
 */
fun readLongLe(offset: Int, bs: ByteArray): Long {
    var result = 0L
    for (i in 0..7) {
        result = result or ((bs[offset + i].toLong() and 0xFF) shl (i * 8))
    }
    return result
}

fun StateContext.newStateTransition(state: StateContext, effect: StateEffect?): StateResult {
    return StateResult(state, null, effect)
}

internal fun StateContext.newStateWithError(state: FlowState, error: StateError): StateResult {
    return StateResult(state, error, null)
}

internal fun StateContext.newStateWithValue(value: ErrorInfo?): StateResult {
    return StateResult(this, value, null)
}

/**
 * Trims tags. Removes any null or empty (0 or greater than max) tags.
 *
 * @param tags [Set].
 * @return Set of tags with leading and trailing whitespaces removed.
 */
fun normalizeTags(@NonNull tags: Set<String?>): HashSet<String> {
    val normalizedSet = HashSet<String>()
    for (tag in tags) {
        if (tag == null) {
            UALog.d("Null tag was removed from set.")
            continue
        }

        // Trim empty space
        val trimmedTag = tag.trim { it <= ' ' }

        // Empty tags are not allowed
        if (trimmedTag.isEmpty() || trimmedTag.length > 127) {
            UALog.e("Tag with zero or greater than max length was removed from set: %s", trimmedTag)
            continue
        }

        normalizedSet.add(trimmedTag)
    }

    return normalizedSet
}

/**
 * Loads a string resource with the given format arguments.
 *
 * @param id The resource identifier.
 * @param formatArgs The format arguments.
 * @return The string data.
 */
@Composable
public fun getStringWithArgs(@StringRes id: Int, vararg formatArgs: Any): String {
    return LocalResources.current.getString(id, *formatArgs)
}

/**
 * Loads a quantity string resource with the given format arguments.
 *
 * @param id The resource identifier.
 * @param number The plural number.
 * @param formatArgs The format arguments.
 * @return The string data.
 */
@Composable
public fun getQuantityStringFromComposer(@PluralsRes id: Int, number: Int, vararg formatArgs: Any): String {
    return LocalResources.current.getQuantityString(id, number, *formatArgs)
}

@Composable
public fun getStringResource(@StringRes id: Int): String {
    return LocalResources.current.getString(id)
}

/**
 * Core implementation of weakHash32 that reads 32 bytes at [offset] and mixes them with two 64 bit seeds.
 */
fun weakHash32WithSeeds(
    bytes: ByteArray,
    offset: Int,
    seed0: Long,
    seed1: Long,
    output: LongArray
) {
    val part1 = readLongLe(offset, bytes)
    val part2 = readLongLe(offset + 8, bytes)
    val part3 = readLongLe(offset + 16, bytes)
    val part4 = readLongLe(offset + 24, bytes)

    var a = seed0 + part1
    var b = java.lang.Long.rotateRight(seed1 + a + part4, 21)
    // Keeps seed0 + part1 from before part2 and part3 are added, so that output[1] sees the
    // earlier value.
    val c = a

    a += part2
    a += part3
    b += java.lang.Long.rotateRight(a, 44)

    output[0] = a + part4
    output[1] = b + c
}

public suspend fun <R> RoomDatabase.performTransaction(block: suspend () -> R): R {
    val transactionBlock: suspend CoroutineScope.() -> R = {
        beginTransaction()
        try {
            val result = block()
            setTransactionSuccessful()
            result
        } finally {
            endTransaction()
        }
    }

    // If the caller is already inside a transaction context, the block runs on that context's
    // dispatcher, so nested calls reuse its thread.
    val transactionDispatcher = coroutineContext[H_2.G]?.p
    if (transactionDispatcher != null) {
        return withContext(transactionDispatcher, transactionBlock)
    }

    val context = coroutineContext
    // Otherwise the block is handed to the transaction executor. The continuation resumes when
    // that runnable finishes.
    return suspendCancellableCoroutine<R> { continuation ->
        try {
            transactionExecutor.execute(
                TransactionRunnable(context, continuation, this, transactionBlock, 5, false)
            )
        } catch (e: RejectedExecutionException) {
            continuation.cancel(
                IllegalStateException(
                    "Unable to acquire a thread to perform the database transaction.", e
                )
            )
        }
    }
}

/**
 * The leading 1 or 0 flag must match what readNullableParcelable expects when it reads the parcel
 * back.
 */
fun Parcel.writeNullableParcelable(parcelable: Parcelable?, flags: Int) {
    if (parcelable != null) {
        writeInt(1)
        parcelable.writeToParcel(this, flags)
    } else {
        writeInt(0)
    }
}

internal fun throwNotNullViolation(code: Int): Nothing {
    // Codes 7 and 10 describe a null return, which needs only the class and method in the message.
    // All other codes describe a null argument and need three values.
    val args = arrayOfNulls<Any>(if (code != 7 && code != 10) 3 else 2)
    when (code) {
        1, 3, 18, 20 -> args[0] = "supertype"
        4 -> args[0] = "typeCheckingProcedureCallbacks"
        5, 8, 23 -> args[0] = "parameter"
        6, 9 -> args[0] = "argument"
        7, 10 -> args[0] = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckingProcedure"
        11 -> args[0] = "type1"
        12 -> args[0] = "type2"
        13 -> args[0] = "typeParameter"
        14 -> args[0] = "typeArgument"
        15 -> args[0] = "typeParameterVariance"
        16 -> args[0] = "typeArgumentVariance"
        21 -> args[0] = "subtypeArgumentProjection"
        22 -> args[0] = "supertypeArgumentProjection"
        else -> args[0] = "subtype"
    }
    when (code) {
        7 -> args[1] = "getOutType"
        10 -> args[1] = "getInType"
        else -> args[1] = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckingProcedure"
    }
    when (code) {
        5, 6 -> args[2] = "getOutType"
        7, 10 -> {}
        8, 9 -> args[2] = "getInType"
        11, 12 -> args[2] = "equalTypes"
        13, 14, 15, 16 -> args[2] = "getEffectiveProjectionKind"
        17, 18 -> args[2] = "isSubtypeOf"
        19, 20 -> args[2] = "checkSubtypeForTheSameConstructor"
        21, 22, 23 -> args[2] = "capture"
        else -> args[2] = "findCorrespondingSupertype"
    }
    val message = String.format(
        if (code == 7 || code == 10) "@NotNull method %s.%s must not return null" else "Argument for @NotNull parameter '%s' of %s.%s must not be null",
        *args
    )
    throw when {
        // A null return is reported as an illegal state, and a null argument as an illegal
        // argument.
        code == 7 || code == 10 -> IllegalStateException(message)
        else -> IllegalArgumentException(message)
    }
}

/**
 * Creates and returns a new painter for the provided [ImageBitmapHolder] using the given filter quality.
 */
fun createBitmapPainter(image: ImageBitmapHolder, filterQuality: Int): BitmapPainter {
    val bitmap = image.bitmap
    val srcWidth = bitmap.width
    val srcHeight = bitmap.height
    // Packs the width into the high 32 bits and the height into the low 32 bits. For example,
    // 100x50 gives (100 shl 32) or 50. Masking the height keeps its sign bits from overwriting the
    // width.
    val packedValue = (srcWidth.toLong() shl 32) or (srcHeight.toLong() and 0xFFFFFFFFL)
    val bitmapPainter = BitmapPainter(image, packedValue)
    bitmapPainter.K = filterQuality
    return bitmapPainter
}

@Composable
internal fun DrawItem(
    onClick: DispatchLambda,
    modifier: Modifier,
    elevation: ElevationSpec?,
    shape: Shape,
    colors: SurfaceColors,
    textStyle: TextStyle,
    content: @Composable () -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val contentColor = rememberUpdatedState(colors.contentColor)
    val semanticsModifier = modifier.semantics(mergeDescendants = false) { role = Role.Button }
    val containerColor = rememberUpdatedState(colors.containerColor)

    // The elevation is only animated when an elevation spec is given.
    val elevationState = if (elevation == null) {
        null
    } else {
        val interactions = remember { mutableStateListOf<Interaction>() }
        LaunchedEffect(interactionSource) {
            interactionSource.interactions.collect { interaction ->
                when (interaction) {
                    is PressInteraction.Press -> interactions.add(interaction)
                    is PressInteraction.Release -> interactions.remove(interaction.press)
                    is PressInteraction.Cancel -> interactions.remove(interaction.press)
                }
            }
        }
        val lastInteraction = interactions.lastOrNull()
        val animatable = remember { Animatable(0.dp, Dp.VectorConverter) }
        // The key is constant, so this effect starts only once per composition.
        LaunchedEffect(0.dp) {
            animatable.animateTo(0.dp)
        }
        animatable.asState()
    }

    ClickableSurface(
        onClick,
        semanticsModifier,
        shape,
        containerColor.value,
        contentColor.value.copy(alpha = 1.0f),
        elevationState?.value ?: 0.dp,
        interactionSource,
    ) {
        CompositionLocalProvider(LocalContentColor provides contentColor.value) {
            ProvideTextStyle(textStyle, content)
        }
    }
}

/**
 * Composable that adds blank space along the current direction.
 *
 * @param modifier Modifier to be applied to this blank space
 */
@Composable
fun SizeSpec.Spacer(modifier: Modifier = Modifier) {
    // A size of zero or less draws nothing and takes no space.
    if (size > 0) {
        val orientation = LocalDirection.current
        val sizeModifier: Modifier = when (orientation) {
            // Width follows a horizontal direction and height a vertical one. The cross axis is
            // left to the modifier.
            Orientation.ROW -> Modifier.width(size.toFloat().dp)
            Orientation.COLUMN -> Modifier.height(size.toFloat().dp)
        }
        Box(modifier.then(sizeModifier))
    }
}

/**
 * Displays a [Painter] that fills the specified modifier bounds.
 *
 * @param stringHolder Optional content description announced by accessibility services.
 * @param alignment Optional alignment parameter used to place the [Painter] in the given
 * bounds defined by the width and height.
 * @param contentScale Optional scale parameter used to determine the aspect ratio scaling to be used
 * if the bounds are a different size from the intrinsic size of the [Painter].
 * @param alpha Optional opacity to be applied to the [Painter] when it is rendered
 * onscreen the default renders the [Painter] fully opaque
 * @param colorFilter Optional [ColorFilter] to apply for the [Painter] when it is
 * rendered onscreen
 */
@Composable
fun ImageBox(
    painter: Painter,
    stringHolder: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
) {
    // Without a description, the image is given no image role or label in semantics.
    val semantics = if (stringHolder != null) {
        Modifier.semantics {
            contentDescription = stringHolder
            role = Role.Image
        }
    } else {
        Modifier
    }
    Layout(
        modifier = modifier
            .then(semantics)
            .clipToBounds()
            .paint(
                painter,
                alignment = alignment,
                contentScale = contentScale,
                alpha = alpha,
                colorFilter = colorFilter
            ),
    ) { _, constraints ->
        layout(constraints.minWidth, constraints.minHeight) {}
    }
}

fun Parcel.readNullableParcelable(creator: Parcelable.Creator<*>): Any? {
    // Reads the flag written by writeNullableParcelable. Any nonzero value means a parcelable
    // follows.
    return if (readInt() != 0) { creator.createFromParcel(this) } else { null }
}

internal suspend fun ContactInfo.resolveFirstContact(
    alwaysResolve: Boolean, matcher: Matcher, count: Long, context: MatchContext,
): ContactResult? {
    // When alwaysResolve is false, the method returns null without inspecting the source.
    if (!alwaysResolve) return null
    return when (val source = this) {
        is MapSource -> ContactResult(source.data, null)

        is ListSource -> {
            // The first matching entry wins, so the order of entries matters. If no entry matches,
            // the result has null data and null metadata.
            val match = source.entries.find { entry ->
                val ruleSelector = entry.rule?.selector
                // An entry with a rule matches on either its own target or the rule's selector.
                val selector = if (ruleSelector != null) AnySelector(
                    listOf(
                        SingleSelector(
                            entry.target
                        ), ruleSelector
                    )
                ) else SingleSelector(entry.target)
                matcher.match(selector, count, context).isMatch
            }
            ContactResult(match?.data, match?.metadata)
        }

        else -> throw NoWhenBranchMatchedException()
    }

}

fun SpannableStringBuilder.setSpanReplacing(span: Any, startIndex: Int, endIndex: Int) {
    // Only a same-class span with identical bounds and exclusive-exclusive flags is removed.
    // Overlapping spans that differ in any of these are kept.
    for (existingSpan in getSpans(startIndex, endIndex, span::class.java)) {
        if (startIndex == getSpanStart(existingSpan) &&
            endIndex == getSpanEnd(existingSpan) &&
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE == getSpanFlags(existingSpan)
        ) {
            // A span with the exact same offsets exactly overlaps with this span, so remove
            // it so that only this span is set, ensuring that spans don't accumulate.
            removeSpan(existingSpan)
        }
    }
    setSpan(span, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}

internal fun UUID.uuidToLowerString(): String {
    // Locale.ROOT keeps lowercasing independent of the device locale.
    return this.toString().lowercase(Locale.ROOT)
}

/**
 * Returns true if the tested dynamic range can be satisfied by the fully specified
 * set of dynamic ranges.
 *
 * @param dynamicRangeToTest the dynamic range to test.
 * @param fullySpecifiedDynamicRanges a set of fully specified dynamic ranges.
 * @return true if the tested dynamic range can be satisfied by the fully specified
 *         set of dynamic ranges.
 */
fun matchesDynamicRange(
    dynamicRangeToTest: DynamicRange,
    fullySpecifiedDynamicRanges: Set<DynamicRange>
): Boolean {
    // If the tested dynamic range is fully specified, then determine if it is contained in the set of
    // fully specified dynamic ranges.
    if (dynamicRangeToTest.isFullySpecified()) {
        return fullySpecifiedDynamicRanges.contains(dynamicRangeToTest)
    }

    // Otherwise, find a fully specified dynamic range that satisfies the requested range.
    return fullySpecifiedDynamicRanges.firstOrNull { fullySpecifiedRange ->
        check(fullySpecifiedRange.isFullySpecified()) {
            "Fully specified range is not actually fully specified."
        }

        // A requested bit depth of 0 matches any bit depth.
        val bitDepth = dynamicRangeToTest.bitDepth
        // For example, a request of bitDepth 0 matches every range, while a request of 10 matches
        // only ranges whose bitDepth is 10.
        val bitDepthMatches = bitDepth == 0 || bitDepth == fullySpecifiedRange.bitDepth

        if (bitDepthMatches) {
            check(fullySpecifiedRange.isFullySpecified()) {
                "Fully specified range is not actually fully specified."
            }

            // Next, check if requested encoding matches the fully specified encoding.
            val encoding = dynamicRangeToTest.encoding
            when {
                // A requested encoding of 0 matches any encoding.
                encoding == 0 -> true
                // A requested encoding of 2 matches any encoding other than 1.
                encoding == 2 && fullySpecifiedRange.encoding != 1 -> true
                else -> encoding == fullySpecifiedRange.encoding
            }
        } else {
            // The bit depths don't match, so this is not the range of interest.
            false
        }
    } != null
}

/**
 * Combines two [ClassDescriptorSeq] into a new one.
 */
public fun plus(first: ClassDescriptorSeq, second: ClassDescriptorSeq): ClassDescriptorSeq = when {
    // Returning the other sequence as-is avoids wrapping an empty sequence in a CombinedSeq.
    first.isEmpty() -> second
    second.isEmpty() -> first
    else -> CombinedSeq(arrayOf(first, second))
}


/**
 * Returns `true` if this rect contains the point ([x], [y]).
 *
 * The point is considered to be inside the rect if it is on the interior or on any of its edges.
 */
fun RectHolder.rectContains(x: Float, y: Float): Boolean {
    // Inclusive on all four edges, so a point on the right or bottom edge counts as inside. A NaN
    // coordinate always gives false.
    return x <= right && left <= x && y <= bottom && top <= y
}

fun parseTagGroups(value: JsonValue): HashMap<String, HashSet<String>>? {
    if (value.isNull) {
        return null
    }

    val tagGroups = HashMap<String, HashSet<String>>()
    // A non-null value that is not a map yields no groups, and therefore null.
    if (value.value is JsonMap) {
        for ((key, tags) in value.optMap()) {
            val tagSet = HashSet<String>()
            for (tag in tags.optList().list) {
                if (tag.value is String) {
                    // Elements that are not strings are skipped, so a group may end up with an
                    // empty set.
                    tagSet.add(tag.string!!)
                }
            }
            tagGroups[key] = tagSet
        }
    }

    // Returns null rather than an empty map, both when there are no groups and when the value is
    // not a map.
    return tagGroups.ifEmpty { null }
}

private fun annotationValueHash(value: Any?): Int = when (value) {
    is BooleanArray -> value.contentHashCode()
    is CharArray -> value.contentHashCode()
    is ByteArray -> value.contentHashCode()
    is ShortArray -> value.contentHashCode()
    is IntArray -> value.contentHashCode()
    is FloatArray -> value.contentHashCode()
    is LongArray -> value.contentHashCode()
    is DoubleArray -> value.contentHashCode()
    is Array<*> -> value.contentHashCode()
    else -> value.hashCode()
}

@Suppress("UNCHECKED_CAST")
fun <T : Any> createAnnotationInstance(
    annotationClass: Class<T>,
    values: Map<String, Any?>,
    methods: List<Any?>
): T {
    // Array values hash by content and other values by their own hashCode. 127 * name.hashCode()
    // binds tighter than xor, so the name is scaled before the xor.
    val hashCode = lazy { values.entries.sumOf { (name, value) -> 127 * name.hashCode() xor annotationValueHash(value) } }
    val string =
        lazy { "@" + annotationClass.canonicalName + values.entries.joinToString(", ", "(", ")") }
    return Proxy.newProxyInstance(
        annotationClass.classLoader,
        arrayOf(annotationClass),
        AnnotationHandler(annotationClass, values, string, hashCode, methods)
    ) as T
}

internal fun getBufferSizeBytes(mergeState: MergeState): Long {
    // Converting to Long before multiplying keeps a large count from overflowing Int.
    val valuesWithoutSlots = mergeState.valueCount().toLong() * mergeState.bytesPerValue()
    // Slot count may be fractional, so its byte size is rounded to a whole number before the value
    // bytes are added.
    return ((mergeState.slots.data as SlotData).slotCount() * mergeState.bytesPerValue()).roundToLong() + valuesWithoutSlots
}

fun deepEquals(a: Any?, b: Any?): Boolean {
    return when {
        a is ByteArray && b is ByteArray -> a.contentEquals(b)
        a is IntArray && b is IntArray -> a.contentEquals(b)
        a is LongArray && b is LongArray -> a.contentEquals(b)
        a is DoubleArray && b is DoubleArray -> a.contentEquals(b)
        a is Array<*> && b is Array<*> -> {
            // Arrays of different runtime types are compared element by element, so Array<Int> and
            // Array<Any> with equal contents are equal.
            a.size == b.size && a.indices.all { i -> deepEquals(a[i], b[i]) }
        }
        a is List<*> && b is List<*> -> {
            a.size == b.size && a.indices.all { i -> deepEquals(a[i], b[i]) }
        }
        a is Map<*, *> && b is Map<*, *> -> {
            // Sizes are checked first, so every key of b is covered once all keys of a are found
            // in b.
            a.size == b.size && (a.isEmpty() || a.all { (key, value) ->
                key in b && deepEquals(value, b[key])
            })
        }
        else -> a == b
    }
}

internal fun TaskExecutor.createFuture(debugTag: String,
    block: () -> Any?) = ScopeArrays.getFuture(DispatchFuture(this, debugTag, block, 0))

fun compareDoubleToLong(a: Double, b: Long): Int = when {
    // NaN sorts below every long, so NaN compared with any b returns -1.
    a.isNaN() -> -1
    a < Long.MIN_VALUE -> -1
    // Long.MAX_VALUE converts to 2^63 as a double, so any a at or above it is larger than every
    // long. This check must come before toLong(), which would clamp the value.
    a >= Long.MAX_VALUE -> 1
    else -> {
        val long = a.toLong()
        val result = java.lang.Long.compare(long, b)
        // When the truncated long ties with b, the fraction decides. For example, a = 5.5 and b =
        // 5 truncate to the same long, and then 5.5 > 5.0 gives 1.
        result.takeIf { it != 0 } ?: compareDoubles(a, b.toDouble())
    }
}

fun compareDoubles(a: Double, b: Double): Int = when {
    a < b -> -1
    a > b -> 1
    a == b -> 0
    // Must return 0 if both are NaN or the sort is non-deterministic
    else -> when {
        // Exactly one side is NaN here, and NaN orders above every other double.
        !b.isNaN() -> -1
        !a.isNaN() -> 1
        else -> 0
    }
}

fun parseContactChannel(jsonValue: JsonValue): ChannelRecord {
    val json: JsonMap = jsonValue.requireMap()
    val channelType = ChannelType.fromJson(json.require("type"))
    return when (channelType) {
        ChannelType.EMAIL -> {
            val info = json.require("info").requireMap()
            // optString turns a present value that is not a string into an empty string, so only
            // an absent field throws.
            val type: String = info.get("type")?.optString() ?: throw JsonException("Missing required field: 'type'")
            val email: String
            val data: ContactInfo = when (type) {
                "pending" -> {
                    email = info.get("address")?.optString() ?: throw JsonException("Missing required field: 'address'")
                    val optionsJson = info.require("options").optMap()
                    // A missing opt-in time becomes -1 rather than failing the parse.
                    val commercialIn = optionsJson.opt("commercial_opted_in").getLong(-1)
                    val transactionalIn = optionsJson.opt("transactional_opted_in").getLong(-1)
                    val properties = optionsJson.opt("properties").map
                    val doubleOptIn = optionsJson.opt("double_opt_in").getBoolean(false)
                    PendingEmailInfo(email, EmailOptions(transactionalIn, commercialIn, properties, doubleOptIn))
                }
                "registered" -> {
                    email = info.get("address")?.optString() ?: throw JsonException("Missing required field: 'address'")
                    val id = info.get("channel_id")?.optString() ?: throw JsonException("Missing required field: 'channel_id'")
                    val commercialIn = parseLong("commercial_opted_in", info)
                    val commercialOut = parseLong("commercial_opted_out", info)
                    val transactionalIn = parseLong("transactional_opted_in", info)
                    val transactionalOut = parseLong("transactional_opted_out", info)
                    RegisteredEmailInfo(id, email, transactionalIn, transactionalOut, commercialIn, commercialOut)
                }
                else -> throw JsonException("Unexpected type $type")
            }
            EmailChannelRecord(data)
        }
        ChannelType.SMS -> {
            val info = json.require("info").requireMap()
            val type: String = info.get("type")?.optString() ?: throw JsonException("Missing required field: 'type'")
            val data: ContactInfo = when (type) {
                "pending" -> {
                    val msisdn = info.get("address")?.optString() ?: throw JsonException("Missing required field: 'address'")
                    // sender_id is required: a missing value throws JsonException from
                    // requireString.
                    val senderId = info.require("options").optMap().opt("sender_id").requireString()
                    PendingSmsInfo(msisdn, SenderOptions(senderId))
                }
                "registered" -> {
                    val msisdn = info.get("address")?.optString() ?: throw JsonException("Missing required field: 'address'")
                    // When opt_in is present but not a boolean, it reads as false. Only a missing
                    // field throws.
                    val optIn = info.get("opt_in")?.getBoolean(false) ?: throw JsonException("Missing required field: 'opt_in'")
                    val id = info.get("channel_id")?.optString() ?: throw JsonException("Missing required field: 'channel_id'")
                    val sender = info.get("sender")?.optString() ?: throw JsonException("Missing required field: 'sender'")
                    RegisteredSmsInfo(id, msisdn, optIn, sender)
                }
                else -> throw JsonException("Unexpected type $type")
            }
            SmsChannelRecord(data)
        }
        else -> throw JsonException("unexpected type $channelType")
    }
}

public fun KClassifier.getJvmErasure(): KClass<*> {
    when (this) {
        is KClass<*> -> return this
        is KTypeParameter -> {
            val bounds = upperBounds
            // Prefer the first bound that is a class other than an interface or annotation class.
            val classBound = bounds.firstOrNull {
                // Assumes every bound is a KTypeImpl. Any other KType implementation fails the
                // cast.
                val superTypeClass = (it as KTypeImpl).type.constructor.declarationDescriptor as? ClassDescriptor
                    ?: return@firstOrNull false
                superTypeClass.kind != ClassKind.INTERFACE && superTypeClass.kind != ClassKind.ANNOTATION_CLASS
            }
            val bound = classBound ?: bounds.firstOrNull()
            return bound?.getErasureOfType() ?: Any::class
        }
        else -> throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
    }
}

public fun KType.getErasureOfType(): KClass<*> {
    val classifier = classifier
        ?: throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
    return classifier.getJvmErasure()
}

/**
 * Waits for the result of the future, ignoring interruptions while waiting and restoring the
 * interrupt flag afterwards.
 */
@Throws(ExecutionException::class)
fun Future<*>.getUninterruptibly(): Any? {
    var interrupted = false
    try {
        while (true) {
            try {
                // Retries get() after each interrupt, so the call blocks until the future
                // completes. ExecutionException still propagates.
                return get()
            } catch (e: InterruptedException) {
                interrupted = true
            }
        }
    } finally {
        // Restores the interrupt flag once, however many interrupts were swallowed.
        if (interrupted) {
            Thread.currentThread().interrupt()
        }
    }
}

fun hash128to64(seed0: Long, seed1: Long, mul: Long): Long {
    // All multiplications wrap modulo 2^64. ushr shifts in zeros, so the sign bit is not smeared
    // down.
    var a: Long = (seed0 xor seed1) * mul
    a = a xor (a ushr 47)
    var b: Long = (seed1 xor a) * mul
    b = b xor (b ushr 47)
    return b * mul
}

/**
 * Treats a byte as a possible UTF-8 sequence start when it is outside -128..-65. Bytes -64 and
 * above, and all ASCII bytes 0..127, return true.
 */
fun Byte.isNotUtf8ContinuationByte(): Boolean {
    // UTF-8 continuation bytes are 0x80..0xBF, i.e. -128..-65 as signed bytes
    return this > (-65).toByte()
}
