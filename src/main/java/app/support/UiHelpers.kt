/*
 * Gathers top-level helpers for Compose debugger widgets, view backgrounds, lifecycle waiting,
 * UTF-8 decoding, JSON and Ktor content handling, error reporting and article mapping. The
 * background helpers form a chain: the "Defaults" and shorthand variants resolve a bitmask of
 * dropped arguments, then call the full variant. applyGradientBackground and applyRippleBackground
 * build their drawable through createGradientDrawable, while applyRoundedBackground builds its
 * own. EventFilter emits one EventTypeMenuItem per event type plus a null "all" entry. Its rows
 * share the expanded state, which a tap clears before the choice reaches the caller.
 */
@file:JvmName("UiHelpers")

package app.support

import H.s0_2
import H7.u0_2
import Uj.e0_2
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.view.View
import android.view.ViewOutlineProvider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AndroidContentType
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavHostController
import coil.util.`_Lifecycles$awaitStarted$2$1`
import eventui.getIconRes
import eventui.getTitleString
import com.seldevel.debugger.DebuggerViewModel
import com.urbanairship.json.JsonMap
import com.zoho.livechat.android.models.SalesIQArticle
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity
import com.zoho.livechat.android.utils.LiveChatUtil
import h1.a0_2
import java.util.concurrent.Callable
import kotlin.reflect.KClass
import kotlinx.coroutines.suspendCancellableCoroutine
import nk.m0_2
import preconditions.Preconditions
import yb.p0_2
import yb.q0_2

/**
 * Recursively follows a U.C_2's implementation until it reaches an s0_2, then delegates to its s
 * with the requested type. A U.C_2 whose implementation is itself returns null instead of
 * recursing forever, and any other value type also yields null.
 */
fun findTypedValue(value: O.v_2, type: KClass<*>): Any? =
    when (value) {
        is s0_2 -> value.s(type)
        is U.C_2 -> if (value.implementation !== value) findTypedValue(value.implementation, type) else null
        else -> null
    }

/**
 * The argument order is value, message, condition. Only a false condition throws, with a C6.a_2
 * whose text comes from Messages.format(message, value).
 */
fun checkState(value: Any?, message: String?, condition: Boolean) {
    if (!condition) throw C6.a_2(Messages.format(message, value))
}

/** Shows the string resource briefly, as the chat's toasts do (app.util.ToastHelper). */
fun showToast(resId: Int) = app.util.ToastHelper.showToast(resId)

/**
 * Wraps a single hint in a one-element set.
 */
fun createContentType(hint: String): AndroidContentType = AndroidContentType(setOf(hint))

/**
 * Reads the three view-model states through m() on each composition and hands them to Pe.o with
 * the controller and the view model. The list state and the modifier built from it are passed
 * separately to the outer call.
 */
@Composable
fun DebuggerScreen(debuggerViewModel: DebuggerViewModel, navController: NavHostController) {
    val state = debuggerViewModel.n1.m()
    val eventsList = debuggerViewModel.p1.m()
    val selectedEvent = debuggerViewModel.q1.m()
    val listState = J0.G_2.a(0)
    com.bumptech.glide.c.c(
        K.h.R(androidx.compose.foundation.layout.d_2.c_2, listState),
        listState,
        Pe.o(state, navController, selectedEvent, eventsList, debuggerViewModel, 3)
    )
}

fun createIdentityScale(): p2.c = p2.c(1.0f, 1.0f)

@Composable
fun SwipeableSection(
    offsetState: a0_2,
    screenWidthState: a0_2,
    dragOffset: Float,
    content: j7.j_2,
    onUpdate: (Any?) -> Unit
) {
    val density = LocalDensity.current
    // These remembered states survive recomposition. The animated width starts at p2.e_2(0), and
    // the drag flag starts false, so the menu below is hidden until the effect sets it.
    val animatedWidthState = remember { h1.b_2.v(p2.e_2(0)) }
    val dragStartState = remember { h1.b_2.v(false) }
    // Remembered with no key, so the first offsetState passed is kept even if a later composition
    // passes a different one.
    val rememberedOffsetState = remember { offsetState }
    val contentState = remember { h1.b_2.v(content) }
    // Rebuilt only when the density or the width state changes, so the layout modifier keeps one
    // callback instance across recompositions.
    val onMeasured = remember(density, animatedWidthState) { app.debugger.SizeStateUpdater(density, animatedWidthState, 0) }
    val modifier = androidx.compose.ui.layout.a_2.f(Modifier, onMeasured)
    val expanded = dragStartState.value as Boolean

    // The upper 32 bits of the screen-width long hold the raw bits of the x float. The measured
    // menu width is subtracted from it, so a screen width of 1080 and a width of 200 give 880.
    val contentX = Float.fromBits(((screenWidthState.value as p2.f_2).a shr 32).toInt()) -
        (animatedWidthState.value as p2.e_2).p
    // Half the drag offset, negated, so 100 gives -50. When packing, the y bits must be masked
    // with 0xffffffff because toLong sign-extends a negative float's bits, which would otherwise
    // overwrite x in the upper half.
    val contentY = -(dragOffset / 2)
    // x and y are packed as the raw bits of two floats in one long
    val menuOffset = (contentX.toRawBits().toLong() shl 32) or (contentY.toRawBits().toLong() and 0xffffffffL)

    // Keyed to the remembered state, so the dismiss handler is created once per state object.
    val onDismiss = remember(rememberedOffsetState) { u0_2(rememberedOffsetState, 5) }

    // The menu's visibility follows dragStartState and its position follows the packed offset.
    // Content is built from the remembered content state and offset state.
    c1.d_2.a(
        expanded,
        onDismiss,
        modifier,
        menuOffset,
        content = p1.c.b(1205087601, P7.d_2(contentState, rememberedOffsetState))
    )

    // The current offset value is passed as the key beside the effect. The effect object itself is
    // rebuilt only when one of its four inputs changes.
    val effectKey = rememberedOffsetState.value
    val effect = remember(rememberedOffsetState, dragStartState, onUpdate, contentState) {
        s7.e_2(rememberedOffsetState, dragStartState, onUpdate, contentState, null)
    }
    h1.b_2.f(effectKey, effect)
}

@Composable
fun DropdownItem(
    scope: H0.z_2,
    content: j7.j_2,
    selected: Boolean,
    onClick: () -> Unit
) {
    // Selection picks one of two colours from the current scheme for both background and text. The
    // label strings only name the two values.
    val colorScheme: v7.c = v7.e_2.a.current
    val bgColor = y0.S_2.a(
        if (selected) (colorScheme.c.value as A1.v_2).a else colorScheme.a(),
        label = "Dropdown item background"
    )
    val textColor = y0.S_2.a(
        if (selected) colorScheme.b() else colorScheme.c(),
        label = "Dropdown item foreground"
    )

    // The scope must be an H0.A_2; any other implementation throws a ClassCastException here.
    val alignedModifier = (scope as H0.A_2).b(Modifier, t1.c.Q)

    // The background is layered on the aligned modifier, so the alignment is applied before the
    // colour, using the shape A1.O_2.a.
    val colorModifier = androidx.compose.foundation.a_2.b(
        alignedModifier,
        (bgColor.value as A1.v_2).a,
        A1.O_2.a
    )

    c1.d_2.b(
        onClick = onClick,
        modifier = colorModifier,
        content = p1.c.b(1632038551, P7.d_2(3, content, textColor))
    )
}

/**
 * Full opacity returns the modifier unchanged, so no graphics layer is added for the common case.
 * For example, 0.5 wraps the modifier, while 1 passes it through.
 */
fun applyAlpha(modifier: Modifier, alpha: Float): Modifier =
    if (alpha == 1f) modifier else modifier.graphicsLayer(alpha = alpha)

fun applyRoundedBackground(
    view: View,
    radius: Int,
    fillColor: Int?,
    strokeWidth: Int,
    strokeColor: Int?,
    clipToOutline: Boolean
) {
    val drawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setDither(true)
        cornerRadius = radius.toFloat()
        // A null fill colour leaves the drawable's default fill.
        fillColor?.let { setColor(it) }
        // A stroke is drawn only for a positive width, and then strokeColor must be non-null,
        // since the !! would throw otherwise.
        if (strokeWidth > 0) {
            setStroke(strokeWidth, strokeColor!!)
        }
    }

    view.background = drawable
    // Taking the outline from the background makes clipToOutline clip children to the rounded
    // rectangle.
    view.clipToOutline = clipToOutline
    view.outlineProvider = ViewOutlineProvider.BACKGROUND
}

// Bit 2 of defaultsMask replaces the fill colour with black
fun applyRoundedBackgroundDefaults(
    view: View,
    radius: Int,
    fillColor: Int?,
    defaultsMask: Int
) {
    // The stroke width is 0, so the black stroke colour is never applied, and clipping to the
    // outline is on for every call.
    applyRoundedBackground(
        view = view,
        radius = radius,
        fillColor = if ((defaultsMask and 2) != 0) Color.BLACK else fillColor,
        strokeWidth = 0,
        strokeColor = Color.BLACK,
        clipToOutline = true
    )
}

fun applyCornerRadiiBackground(
    view: View,
    radii: FloatArray?,
    cornerRadius: Int?,
    fillColor: Int?
) {
    // 56 is 0x38, setting bits 8, 0x10 and 0x20. In applyGradientBackground, 8 drops the gradient
    // colours and 0x10 drops the orientation, while 0x20 is not tested there. The radii, radius
    // and fill pass through unchanged.
    applyGradientBackground(view, radii, cornerRadius, fillColor, null, 56)
}

// Each set bit of defaultsMask drops the matching argument
fun applyGradientBackground(
    view: View,
    radii: FloatArray?,
    cornerRadius: Int?,
    fillColor: Int?,
    gradientColors: IntArray?,
    defaultsMask: Int
) {
    val defaultOrientation = GradientDrawable.Orientation.TOP_BOTTOM
    // Bit 2 drops the radius, 4 the fill, 8 the colours and 0x10 the orientation. The radii array
    // is never dropped.
    val resolvedRadius = if ((defaultsMask and 2) != 0) null else cornerRadius
    val resolvedFill = if ((defaultsMask and 4) != 0) null else fillColor
    val resolvedColors = if ((defaultsMask and 8) != 0) null else gradientColors
    val resolvedOrientation = if ((defaultsMask and 0x10) != 0) null else defaultOrientation
    // The fixed 24 is 0x18, which sets neither 0x20 nor 0x40, so createGradientDrawable keeps
    // whatever orientation and colours were resolved here.
    val drawable = createGradientDrawable(
        radii,
        resolvedRadius,
        resolvedFill,
        resolvedOrientation,
        resolvedColors,
        24
    )
    view.background = drawable
    view.outlineProvider = ViewOutlineProvider.BACKGROUND
    view.clipToOutline = true
}

suspend fun awaitStarted(lifecycle: Lifecycle) {
    // STARTED or RESUMED returns at once without registering an observer.
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
    var observer: `_Lifecycles$awaitStarted$2$1`? = null
    try {
        // The coroutine stays suspended until the observer resumes the continuation.
        suspendCancellableCoroutine<Unit> { continuation ->
            observer = `_Lifecycles$awaitStarted$2$1`(continuation).also { lifecycle.addObserver(it) }
        }
    } finally {
        // Runs on resumption, on cancellation and on failure, so the observer never stays
        // registered after this returns or throws.
        observer?.let { lifecycle.removeObserver(it) }
    }
}

fun callScheduler(callable: Callable<*>?): Rh.n_2 {
    try {
        // A null callable fails at the !! inside the try. That failure, the null check's failure
        // and any thrown by call() are all rethrown as whatever gi.c.a returns.
        val result = callable!!.call()
        Xh.c.a(result, "Scheduler Callable result can't be null")
        return result as Rh.n_2
    } catch (throwable: Throwable) {
        throw gi.c.a(throwable)
    }
}

fun toCharChecked(value: Long): Char {
    // Converting through Int to Char keeps only the low 16 bits. The check compares the char's
    // code back with the input: 65 gives 'A' and passes, while 0x10041 also gives 'A' and fails,
    // as does -1, which becomes 0xFFFF.
    val result = value.toInt().toChar()
    Preconditions.checkArgument(result.code.toLong() == value, "Out of range: %s", value)
    return result
}

// Decodes UTF-8, writing U+FFFD for each malformed or truncated sequence
fun decodeUtf8(beginIndex: Int, endIndex: Int, data: ByteArray): String {
    // The range is half-open. An empty range yields an empty string, and a reversed or
    // out-of-bounds range throws.
    if (beginIndex < 0 || endIndex > data.size || beginIndex > endIndex) {
        throw IndexOutOfBoundsException(
            "size=" + data.size +
                " beginIndex=" + beginIndex +
                " endIndex=" + endIndex
        )
    }
    // Every byte yields at most one char, and four bytes yield at most two, so the input length
    // bounds the output.
    val chars = CharArray(endIndex - beginIndex)
    var index = beginIndex
    var length = 0
    while (index < endIndex) {
        val b0 = data[index].toInt()
        // Bytes are signed, so the ASCII values 0x00–0x7F are exactly the non-negative ones.
        if (b0 >= 0) {
            // A run of single-byte characters
            chars[length++] = b0.toChar()
            index++
            while (index < endIndex) {
                val next = data[index].toInt()
                if (next < 0) break
                index++
                chars[length++] = next.toChar()
            }
        } else if (b0 shr 5 == -2) {
            // A lead byte 0xC0–0xDF, with top bits 110, starts a two-byte sequence. If it is the
            // last byte in range, it becomes one U+FFFD on its own.
            val consumed: Int
            if (endIndex <= index + 1) {
                chars[length++] = '\uFFFD'
                consumed = 1
            } else {
                val b1 = data[index + 1].toInt()
                if ((b1 and 0xc0) == 0x80) {
                    // Both bytes are sign-extended, and xor with 0xF80 cancels the extra high
                    // bits. For C3 A9, the lead shifted gives 0xFFFFF0C0, the second byte gives
                    // 0xFFFFF029, and their xor is 0xE9.
                    val codePoint = (b0 shl 6) xor (b1 xor 0xf80)
                    // Leads 0xC0 and 0xC1 give values below 0x80. These are overlong forms and are
                    // replaced.
                    if (codePoint < 0x80) {
                        chars[length++] = '\uFFFD'
                    } else {
                        chars[length++] = codePoint.toChar()
                    }
                    consumed = 2
                } else {
                    // Only the lead byte is consumed, so the byte that is not a continuation is
                    // read again as a new lead.
                    chars[length++] = '\uFFFD'
                    consumed = 1
                }
            }
            index += consumed
        } else if (b0 shr 4 == -2) {
            // A lead byte 0xE0–0xEF starts a three-byte sequence.
            val consumed: Int
            if (endIndex <= index + 2) {
                chars[length++] = '\uFFFD'
                // A truncated sequence becomes a single U+FFFD. It also consumes the second byte
                // when that byte is a valid continuation.
                consumed = if (endIndex <= index + 1 || (data[index + 1].toInt() and 0xc0) != 0x80) 1 else 2
            } else {
                val b1 = data[index + 1].toInt()
                if ((b1 and 0xc0) != 0x80) {
                    chars[length++] = '\uFFFD'
                    consumed = 1
                } else {
                    val b2 = data[index + 2].toInt()
                    if ((b2 and 0xc0) == 0x80) {
                        // For E2 82 AC, the three terms xor to 0x20AC. The constant cancels the
                        // sign-extension bits and the marker bits of all three bytes.
                        val codePoint = (b0 shl 12) xor (b2 xor 0xfffe1f80.toInt() xor (b1 shl 6))
                        // Values below 0x800 are overlong. Values in 0xD800–0xDFFF are lone
                        // surrogates, which UTF-8 does not allow, so both are replaced.
                        if (codePoint < 0x800) {
                            chars[length++] = '\uFFFD'
                        } else if (codePoint in 0xd800 until 0xe000) {
                            chars[length++] = '\uFFFD'
                        } else {
                            chars[length++] = codePoint.toChar()
                        }
                        consumed = 3
                    } else {
                        chars[length++] = '\uFFFD'
                        // The lead and a valid second byte are consumed as one bad sequence. The
                        // third byte is then read again.
                        consumed = 2
                    }
                }
            }
            index += consumed
        } else if (b0 shr 3 == -2) {
            // A lead byte 0xF0–0xF7 starts a four-byte sequence.
            val consumed: Int
            if (endIndex <= index + 3) {
                chars[length++] = '\uFFFD'
                // When cut off, the replacement absorbs the lead and each following byte that is a
                // valid continuation, up to three bytes in all.
                consumed = if (endIndex <= index + 1 || (data[index + 1].toInt() and 0xc0) != 0x80) {
                    1
                } else if (endIndex <= index + 2 || (data[index + 2].toInt() and 0xc0) != 0x80) {
                    2
                } else {
                    3
                }
            } else {
                val b1 = data[index + 1].toInt()
                if ((b1 and 0xc0) != 0x80) {
                    chars[length++] = '\uFFFD'
                    consumed = 1
                } else {
                    val b2 = data[index + 2].toInt()
                    if ((b2 and 0xc0) != 0x80) {
                        chars[length++] = '\uFFFD'
                        consumed = 2
                    } else {
                        val b3 = data[index + 3].toInt()
                        if ((b3 and 0xc0) == 0x80) {
                            // For F0 9F 98 80, the four terms xor to 0x1F600.
                            val codePoint = (b0 shl 18) xor (b3 xor 0x381f80 xor (b2 shl 6) xor (b1 shl 12))
                            // Values above 0x10FFFF and surrogates are rejected. Only values of
                            // 0x10000 or more are emitted, and smaller ones are overlong.
                            if (codePoint > 0x10ffff) {
                                chars[length++] = '\uFFFD'
                            } else if (codePoint in 0xd800 until 0xe000) {
                                chars[length++] = '\uFFFD'
                            } else if (codePoint >= 0x10000) {
                                if (codePoint != 0xfffd) {
                                    // Split into a surrogate pair
                                    chars[length++] = ((codePoint ushr 10) + 0xd7c0).toChar()
                                    // For 0x1F600, the high unit is 0x7D + 0xD7C0 = 0xD83D and the
                                    // low unit is 0x200 + 0xDC00 = 0xDE00.
                                    chars[length++] = ((codePoint and 0x3ff) + 0xdc00).toChar()
                                } else {
                                    chars[length++] = '\uFFFD'
                                }
                            } else {
                                chars[length++] = '\uFFFD'
                            }
                            consumed = 4
                        } else {
                            chars[length++] = '\uFFFD'
                            consumed = 3
                        }
                    }
                }
            }
            index += consumed
        } else {
            // Stray continuation bytes 0x80–0xBF and leads 0xF8–0xFF each become one U+FFFD.
            chars[length++] = '\uFFFD'
            index++
        }
    }
    // Only the filled prefix is returned, since replacements and multi-byte sequences leave the
    // array partly unused.
    return chars.concatToString(0, length)
}

fun parseIconEnd(json: JsonMap): p0_2 {
    val typeValue = json.b("type") ?: throw zc.a_2("Missing required field: 'type'", 0)
    val typeStr: String = typeValue.y()
    // The predicate compares typeStr with "floating" and never looks at the element. A match,
    // ignoring case, therefore takes the first element of q0_2.G, and any other string throws. An
    // empty G also throws.
    val type: q0_2 = q0_2.G.firstOrNull { "floating".equals(typeStr, ignoreCase = true) }
        ?: throw zc.a_2("Invalid IconEnd type: $typeStr", 0)

    return when (type) {
        q0_2.FLOATING -> {
            val iconValue = json.b("icon") ?: throw zc.a_2("Missing required field: 'icon'", 0)
            // The icon must be a JSON map. A null result from x() throws a NullPointerException
            // with the cast message.
            val iconMap: JsonMap = iconValue.x()
                ?: throw NullPointerException("null cannot be cast to non-null type com.urbanairship.json.JsonMap")

            p0_2(Ab.C_2.k(iconMap))
        }
    }
}

/**
 * Recursively unwraps m0_2 through a until it reaches an lk.b_2 and returns its b. Any other
 * descriptor gives null.
 */
fun getTypeOf(descriptor: lk.g_2): KClass<*>? =
    when (descriptor) {
        is lk.b_2 -> descriptor.b
        is m0_2 -> getTypeOf(descriptor.a)
        else -> null
    }

/**
 * A null or non-Android content type fails the cast.
 */
fun toAutofillTypeArray(contentType: ContentType?): Array<String> =
    ((contentType as AndroidContentType).b as Collection<String>).toTypedArray()

// Bits 0x20 and 0x40 of defaultsMask drop the orientation and the gradient colours
fun createGradientDrawable(
    radii: FloatArray?,
    cornerRadius: Int?,
    fillColor: Int?,
    orientation: GradientDrawable.Orientation?,
    gradientColors: IntArray?,
    defaultsMask: Int
): GradientDrawable {
    val resolvedOrientation = if ((defaultsMask and 0x20) != 0) null else orientation
    val resolvedColors = if ((defaultsMask and 0x40) != 0) null else gradientColors
    return GradientDrawable().apply {
        // A null fill colour leaves the drawable without a solid colour.
        fillColor?.let { setColor(ColorStateList.valueOf(it)) }

        // Orientation matters only with colours, and a missing orientation falls back to
        // LEFT_RIGHT.
        if (resolvedColors != null) {
            colors = resolvedColors
            this.orientation = resolvedOrientation ?: GradientDrawable.Orientation.LEFT_RIGHT
        }

        setDither(true)
        // Per-corner radii, eight values with two per corner, take precedence over the single
        // radius. With neither given, the corners stay square.
        if (radii != null) cornerRadii = radii
        else if (cornerRadius != null) setCornerRadius(cornerRadius.toFloat())
        shape = GradientDrawable.RECTANGLE
    }
}

fun hideView(view: View?) {
    // A null view is ignored. GONE also removes the view from layout, unlike INVISIBLE.
    view?.let { it.visibility = View.GONE }
}

suspend fun writeContent(content: Bh.e_2, channel: io.ktor.utils.io.m_2): Any {
    // Byte content is written in full, then control falls through to i() and the content itself is
    // returned. The two piped kinds instead return a qh.f_2 built from the content and a fresh
    // channel. wh.b_2 only calls i(), and any other type throws mi.p(0).
    when (content) {
        is Bh.c -> {
            val bytes = content.e()
            io.ktor.utils.io.K_2.b(channel, bytes, bytes.size)
        }
        is Bh.d_2 -> {
            val copy = io.ktor.utils.io.m_2(false)
            I5.u_2.u(content.e(), channel, copy)
            return qh.f_2(content, copy)
        }
        is Bh.a_2 -> {
            val copy = io.ktor.utils.io.m_2(false)
            val writerChannel = io.ktor.utils.io.K_2.d(e0_2.p, Uj.Q_2.a, qh.D_2(content, null)).a
            I5.u_2.u(writerChannel, channel, copy)
            return qh.f_2(content, copy)
        }
        is wh.b_2 -> {
            channel.i()
            return content
        }
        else -> throw mi.p(0)
    }
    channel.i()
    return content
}

fun reportUndeliverable(exception: Throwable?) {
    // A null becomes a NullPointerException. The five listed types pass through unchanged, and
    // anything else is wrapped in Uh.f_2 with the original as its cause.
    val finalException = if (exception == null) {
        NullPointerException(
            "onError called with null. Null values are generally not allowed in 2.x operators and sources."
        )
    } else when (exception) {
        is Uh.d_2,
        is IllegalStateException,
        is NullPointerException,
        is IllegalArgumentException,
        is Uh.c -> exception

        else -> Uh.f_2(
            "The exception could not be delivered to the consumer because it has already " +
                "canceled/disposed the flow or the exception has nowhere to go to begin with. " +
                "Further reading: https://github.com/ReactiveX/RxJava/wiki/What's-different-in-2.0" +
                "#error-handling | ${exception.message}",
            exception
        )
    }

    // The exception is printed, then passed to the current thread's handler. For a thread with no
    // handler of its own, Java returns its thread group.
    finalException.printStackTrace()
    val currentThread = Thread.currentThread()
    currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, finalException)
}

fun applyRippleCorners(view: View, backgroundColor: Int, radii: FloatArray?) {
    // 28 is 0x1C: bit 4 drops the already-null radius, bit 8 is not tested, and bit 0x10 takes the
    // ripple colour from ig.o.f. The radii stay, since bit 2 is clear.
    applyRippleBackgroundDefaults(view, backgroundColor, radii, null, 0, 28)
}

fun applyRippleBackground(
    view: View,
    backgroundColor: Int,
    cornerRadii: FloatArray?,
    cornerRadius: Int?,
    clipToOutline: Boolean,
    rippleColor: Int
) {
    // Any throwable here is logged through LiveChatUtil.log and not rethrown.
    try {
        // 120 is 0x78, which sets 0x20 and 0x40, so the content layer is a solid fill with corners
        // and no gradient. A null mask lets the content layer bound the ripple.
        val rippleDrawable = RippleDrawable(
            ColorStateList.valueOf(rippleColor),
            createGradientDrawable(cornerRadii, cornerRadius, backgroundColor, null, null, 120),
            null
        )
        view.background = rippleDrawable
        view.clipToOutline = clipToOutline
        view.outlineProvider = ViewOutlineProvider.BACKGROUND
    } catch (e: Throwable) {
        LiveChatUtil.log(e)
    }
}

// Bits 2 and 4 of defaultsMask drop the radii and the radius; bit 0x10 takes the ripple colour from the theme
fun applyRippleBackgroundDefaults(
    view: View,
    backgroundColor: Int,
    cornerRadii: FloatArray?,
    cornerRadius: Int?,
    rippleColor: Int,
    defaultsMask: Int
) {
    // Clipping to the outline is on for every call.
    applyRippleBackground(
        view,
        backgroundColor,
        if ((defaultsMask and 2) != 0) null else cornerRadii,
        if ((defaultsMask and 4) != 0) null else cornerRadius,
        true,
        if ((defaultsMask and 0x10) != 0) ig.o.f(2130970527, view.context) else rippleColor
    )
}

fun showView(view: View?) {
    view?.let { it.visibility = View.VISIBLE }
}

fun toLanlaNixArticles(entities: List<ArticleEntity>): java.util.ArrayList<SalesIQArticle> {
    // Pre-sized to the entity count, and the order follows the input list.
    val articles = java.util.ArrayList<SalesIQArticle>(entities.size)
    for (entity in entities) {
        // Stats are parsed separately for each entity. A null parse result sends all three counts
        // to ValueConversions.orZero with null.
        val stats = ValueConversions.parseJsonObject(entity.stats)
        articles.add(
            SalesIQArticle(
                entity.id,
                entity.title,
                entity.categoryId,
                entity.categoryName,
                ValueConversions.orZero(stats?.w(lf.a_2.Viewed.value)?.let { ug.a_2.b(it) }),
                ValueConversions.orZero(stats?.w(lf.a_2.Liked.value)?.let { ug.a_2.b(it) }),
                ValueConversions.orZero(stats?.w(lf.a_2.Disliked.value)?.let { ug.a_2.b(it) }),
                entity.departmentId,
                ValueConversions.toLongOrZero(entity.createdTime),
                ValueConversions.toLongOrZero(entity.modifiedTime),
                entity.content,
                -1,
                entity.modifier
            )
        )
    }
    return articles
}

/**
 * A row of the debugger's event-type menu: the type's icon and title in [scope], marked when
 * [isSelected]; tapping it runs [onClick].
 */
fun EventTypeMenuItem(
    scope: androidx.compose.foundation.layout.ColumnScope,
    item: events.TableProto?,
    isSelected: Boolean,
    onClick: Function0<*>,
    composer: runtime.RuntimeComposer,
    changed: Int
) {
    // The row object serves as both the measure policy and the modifier. A node is created on
    // first insertion and reused afterwards, and end(true) closes the reusable node opened here.
    val context = composer.consume(androidx.compose.ui.platform.LocalContext) as android.content.Context
    val row = EventTypeMenuRow(item, isSelected, onClick)
    composer.startReusableNode()
    if (composer.inserting) composer.createNode(uinode.NodeSetters.CONSTRUCTOR) else composer.useNode()
    composer.apply(row, uinode.NodeSetters.SET_MEASURE_POLICY)
    composer.apply(Modifier.then(row), uinode.NodeSetters.SET_MODIFIER)
    images.Images.draw(
        resources.Painters.load(item.getIconRes(), composer, 0), null, Modifier, null, null, 1f, null, composer, 0, 120
    )
    textui.TextComponents.Text(
        context.getString(item.getTitleString()), null, null, 0L, null, null, 0L, 0L, 0, false, 1, 1, null,
        composer, 0, 0, 0b1011_1111_1110
    )
    composer.end(true)
}

/** What a menu row shows and does when tapped. */
data class EventTypeMenuRow(val item: events.TableProto?, val isSelected: Boolean, val onClick: Function0<*>) : Modifier.Element

/**
 * The debugger's event filter: while [expanded] holds true, a menu of [menuWidth] at [offset] lists
 * every event type and "all" (null); choosing one closes the menu and hands the type to [onFilter].
 */
@Suppress("UNCHECKED_CAST")
fun EventFilter(
    expanded: androidx.compose.runtime.MutableState<*>,
    offset: androidx.compose.runtime.MutableState<*>,
    menuWidth: androidx.compose.ui.unit.Dp,
    selected: events.TableProto?,
    onFilter: Function1<*, *>,
    composer: runtime.RuntimeComposer,
    changed: Int
) {
    // Any value other than true, including null, emits nothing.
    if (expanded.value != true) return
    val menu = EventFilterMenu(offset.value, menuWidth, selected)
    composer.startReusableNode()
    if (composer.inserting) composer.createNode(uinode.NodeSetters.CONSTRUCTOR) else composer.useNode()
    composer.apply(menu, uinode.NodeSetters.SET_MEASURE_POLICY)
    // The list holds every enum value in declaration order, then null for "all". For example,
    // three types give four rows.
    val choices: List<events.TableProto?> = events.TableProto.values().toList() + null
    for (choice in choices) {
        // A row is marked when its choice equals the selection, so a null selection marks the
        // "all" row. The tap handler closes the menu before passing the choice on, and onFilter
        // must accept a TableProto or null.
        EventTypeMenuItem(
            object : androidx.compose.foundation.layout.ColumnScope {},
            choice,
            choice == selected,
            {
                (expanded as androidx.compose.runtime.MutableState<Any?>).value = false
                (onFilter as (Any?) -> Any?)(choice)
            },
            composer,
            0
        )
    }
    composer.end(true)
}

/** Where the filter menu shows, how wide, and the type chosen now. */
data class EventFilterMenu(val offset: Any?, val width: androidx.compose.ui.unit.Dp, val selected: events.TableProto?)
