/*
 * Top-level helpers for Compose geometry and text spans, coroutine calls, resource closing, method
 * signature strings, parsing of structured and JSON payloads, and opening links in a browser. Most
 * functions stand alone and share no state. The exceptions are chains: getErrorCode and
 * getErrorMessage both read the object that getErrorObject extracts, and getJvmName builds its key
 * from toJvmSignature, which in turn formats types through mapToKotlinType. Parsers report bad
 * input by throwing, while the JSON error readers fall back to -1, an empty string or null.
 */
package app.common

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.LocaleList
import android.text.Spannable
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LocaleSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.widget.Toast

import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

import com.zoho.livechat.android.utils.LiveChatUtil

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.async

import java.util.ArrayList
import java.util.Locale

import kotlin.coroutines.coroutineContext
import kotlin.math.roundToInt

import org.json.JSONException
import org.json.JSONObject

/**
 * Returns a RoundRect spanning the given edges, with the receiver's x and y radii copied onto all
 * four corners.
 */
fun CornerRadius.toCornerRadius(left: Float, top: Float, right: Float, bottom: Float): RoundRect {
    val radius = CornerRadius(x, y)
    return RoundRect(
        left,
        top,
        right,
        bottom,
        radius,
        radius,
        radius,
        radius,
    )
}

/**
 * Packs the raw IEEE 754 bits of first into the high 32 bits and second into the low 32 bits. The
 * mask matters because toLong sign-extends. For example, -0f has raw bits 0x80000000, which would
 * spread ones over the high half without the mask. 1f and 2f pack to 0x3F80000040000000.
 */
fun packFloats(first: Float, second: Float): Long {
    val x = first.toRawBits().toLong()
    val y = second.toRawBits().toLong()
    return (x shl 32) or (y and 0xFFFFFFFFL)
}

/**
 * The third constructor argument is left empty; only the code and the message naming the path
 * carry content.
 */
fun channelError(path: String): u8.x_2 {
    return u8.x_2(
        "channel-error", "Unable to establish connection on channel: '$path'.", ""
    )
}

@OptIn(InternalCoroutinesApi::class)
suspend fun runAsyncAndAwait(scope: kh.g_2, task: uh.d_2): Any? {
    // The call gets its own Job, parented to task.e, so that cancelling that job also cancels the
    // call.
    val callJob = Job(task.e)
    val callContext = scope.coroutineContext + callJob + jh.i_2.a

    // Tie the call job to the job of the caller, if there is one.
    val parentJob = coroutineContext[Job]
    if (parentJob != null) {
        // invokeImmediately = true makes the handler run at once if the caller is already
        // cancelling. onCancelling = true fires it when cancellation starts rather than when it
        // completes.
        val cleanupHandle = parentJob.invokeOnCompletion(onCancelling = true, invokeImmediately = true) { cause ->
            if (cause != null) callJob.cancel()
        }
        // Drops the handler once the call finishes, so the caller's job does not keep it for the
        // rest of its life.
        callJob.invokeOnCompletion { cleanupHandle.dispose() }
    }
    val combinedContext = callContext + jh.j_2(callContext)
    val deferred = scope.async(combinedContext) { scope.execute(task) }
    // await rethrows any failure of scope.execute(task) in the caller.
    return deferred.await()
}

/**
 * Runs the tasks one after another in list order, and every task runs even if an earlier one
 * threw. The first failure is rethrown at the end, and later failures are attached to it as
 * suppressed. An empty list returns normally.
 */
suspend fun invokeAllAndRethrow(tasks: List<suspend () -> Unit>, taskDispatcher: g3.n_2) {
    val childJobs = ArrayList<suspend () -> Unit>()
    taskDispatcher.a {
        tasks.forEach { childJobs.add(it) }
    }
    var throwable: Throwable? = null
    childJobs.forEach { job ->
        try {
            job()
        } catch (e: Throwable) {
            if (throwable == null) {
                throwable = e
            } else {
                throwable!!.addSuppressed(e)
            }
        }
    }
    if (throwable != null) {
        throw throwable!!
    }
}

/**
 * Always yields three entries: the three fields of a u8.x_2, or otherwise the simple class name,
 * toString, and a line holding the cause and the full stack trace.
 */
fun Throwable.errorDetails(): List<Any?> =
    when (this) {
        is u8.x_2 -> listOf(p, B, G)
        else ->
            listOf(
                javaClass.simpleName,
                toString(),
                "Cause: $cause, Stacktrace: ${Log.getStackTraceString(this)}"
            )
    }

/**
 * Closes the receiver after a block that may have failed with e. A null receiver does nothing.
 * With no prior error, a failure in close propagates. With a prior error, the close failure is
 * added as suppressed so it does not hide e; e itself is not rethrown here.
 */
fun AutoCloseable?.closeFinally(e: Throwable?) {
    when {
        this == null -> {}
        e == null -> close()
        else -> {
            try {
                close()
            } catch (closeException: Throwable) {
                e.addSuppressed(closeException)
            }
        }
    }
}

/**
 * Only non-runtime exceptions from close are swallowed; RuntimeExceptions still propagate to the
 * caller.
 */
fun closeQuietly(cursor: Cursor?) {
    if (cursor != null) {
        try {
            cursor.close()
        } catch (e: RuntimeException) {
            throw e
        } catch (ignored: Exception) {
        }
    }
}

/**
 * Builds a string of the form name(parameters)return. Pi.k_2 receivers are named "<init>" and
 * always end in "V". For example, a Pi.k_2 with two parameters yields "<init>(AB)V", where A and B
 * are the mapped parameter types.
 */
fun Pi.v_2.toJvmSignature(
    withReturnTypeDescriptor: Boolean = true, withName: Boolean = true
): String {
    return buildString {
        if (withName) {
            append(
                when (this@toJvmSignature) {
                    is Pi.k_2 -> "<init>"
                    else -> (this@toJvmSignature as Si.o).getName().c()
                }
            )
        }
        append("(")
        // The value from N(), when present, is written before the J() parameters, so it occupies
        // the first parameter slot.
        this@toJvmSignature.N()?.let { append(it.type.mapToKotlinType()) }
        this@toJvmSignature.J().forEach { append((it as Si.V).type.mapToKotlinType()) }
        append(")")
        if (withReturnTypeDescriptor) {
            when (this@toJvmSignature) {
                is Pi.k_2 -> append("V")
                else -> append(
                    when {
                        // returnType is force-unwrapped here and in the fallback branch, so a null
                        // return type throws. "V" is chosen only when all three conditions hold;
                        // otherwise the mapped return type is written.
                        Mi.h.C(this@toJvmSignature.returnType!!, Mi.m_2.d) &&
                                !Fj.d0_2.e(this@toJvmSignature.returnType!!) &&
                                this@toJvmSignature !is Si.L_2 -> "V"
                        else -> this@toJvmSignature.returnType!!.mapToKotlinType()
                    }
                )
            }
        }
    }
}

/**
 * Returns null as soon as any guard fails. Otherwise it asks g2.e_2.w for the name, keyed by the
 * class and the full signature with name and return type.
 */
fun Pi.b_2.getJvmName(): String? {
    if (rj.d_2.o(this)) return null
    val klass = this.l_3() as? Pi.f_2 ?: return null
    if (klass.getName().B) return null
    val function = this.a() as? Si.N_2 ?: return null
    return g2.e_2.w(klass, function.toJvmSignature())
}

fun Fj.A_2.mapToKotlinType(): hj.k_2 = fc.s_2.p(this, hj.s_2.k, Pj.c.p) as hj.k_2

@Throws(zc.a_2::class)
fun parseLastImpression(source: zc.g_2): nc.v_2 {
    val fields = source.B()
    return nc.v_2(
        fields.g("last_impression").B().let {
            nc.u_2(
                (it.b("date") ?: throw zc.a_2("Missing required field: 'date'", 0)).q(0L),
                (it.b("trigger_session_id")
                    ?: throw zc.a_2("Missing required field: 'trigger_session_id'", 0)).y()
            )
        },
        fields.g("last_display").B().let { map ->
            nc.t_2(
                (map.b("trigger_session_id")
                    ?: throw zc.a_2("Missing required field: 'trigger_session_id'", 0)).y()
            )
        }
    )
}

@Throws(zc.a_2::class)
fun parseTextStyle(source: zc.g_2): sc.j_2 {
    val map = source.x()

    if (map.p.containsKey("style") && map.e("style").p !is zc.b_2) {
        throw zc.a_2("Style must be an array: ${map.e("style")}", 0)
    }

    if (map.p.containsKey("font_family") && map.e("font_family").p !is zc.b_2) {
        throw zc.a_2("Fonts must be an array: ${map.e("font_family")}", 0)
    }

    val text = (map.b("text") ?: throw zc.a_2("Missing required field: 'text'", 0)).y()
    // android.graphics.Color.parseColor throws IllegalArgumentException for strings it cannot
    // parse, and that exception is not wrapped in zc.a_2.
    val color = map.b("color")?.let { sc.d_2(android.graphics.Color.parseColor(it.C())) }
    val size = map.b("size")?.f(0.0f)
    val alignment = map.b("alignment")?.y()?.let { value ->
        sc.g_2.I.firstOrNull { it.p == value }
            ?: throw zc.a_2("Unsupported alignment value $value", 0)
    }
    val style = map.b("style")?.let { styleValue ->
        styleValue.A().map {
            // Locale.ROOT keeps lowercasing independent of the device locale, for example the
            // Turkish dotted and dotless i. Matching against sc.h.H is therefore case-insensitive
            // on the input.
            val lowercase = it.C().lowercase(Locale.ROOT)
            sc.h.H.firstOrNull { entry -> entry.p == lowercase }
                ?: throw zc.a_2("Invalid style: $it", 0)
        }
    }
    val fontFamily = map.e("font_family").w().map { it.C() }
    val drawableResName = map.b("android_drawable_res_name")?.y()

    return sc.j_2(text, color, size, fontFamily, alignment, style, drawableResName)
}

@Throws(JSONException::class)
fun getErrorCode(response: String): Int {
    return getErrorObject(response)?.takeIf {
        it.has("code") && !it.isNull("code") &&
                it["code"] is Int
    }?.getInt("code") ?: -1
}

@Throws(JSONException::class)
fun getErrorObject(response: String): JSONObject? {
    if (response.isNotEmpty()) {
        val jsonObject = JSONObject(response)
        if (jsonObject.has("error") && !jsonObject.isNull("error") &&
            jsonObject["error"] is JSONObject
        ) {
            return jsonObject.getJSONObject("error")
        }
    }
    return null
}

@Throws(JSONException::class)
fun getErrorMessage(response: String): String {
    return getErrorObject(response)?.takeIf {
        it.has("message") && !it.isNull("message") &&
                it["message"] is String
    }?.getString("message") ?: ""
}

// All four corners share one radius, and that radius is the same along both axes.
fun RoundRect.isUniform() = topLeftCornerRadius.x.toRawBits() == topLeftCornerRadius.y.toRawBits()
        && topLeftCornerRadius == topRightCornerRadius
        && topLeftCornerRadius == bottomRightCornerRadius
        && topLeftCornerRadius == bottomLeftCornerRadius

fun openUrlInCustomTab(context: Context, url: String) {
    val uri = Uri.parse(url)

    val customTabsIntent = CustomTabsIntent.Builder()

    // OR-ing with -1 shl 24 sets the alpha byte to 0xFF, so the toolbar and navigation bar colors
    // are always opaque. The divider color is used as resolved.
    val toolbarColor = (gj.r_2.l(context, 2130970553, -1.0f) or (-1 shl 24))
    val navBarColor = (gj.r_2.l(context, 2130970195, -1.0f) or (-1 shl 24))
    val navBarDividerColor = gj.r_2.l(context, 2130970422, -1.0f)

    customTabsIntent.setDefaultColorSchemeParams(
        CustomTabColorSchemeParams.Builder()
            .setToolbarColor(toolbarColor)
            .setNavigationBarColor(navBarColor)
            .setNavigationBarDividerColor(navBarDividerColor)
            .build()
    )
    customTabsIntent.setShowTitle(true)
    val customTabsInstance = customTabsIntent.build()

    val packageManager = context.packageManager
    // Keeps only the apps that can view the URL and also resolve the Custom Tabs service action.
    // The first such package is pinned; if there is none, the intent stays unpinned and the system
    // chooses.
    val customTabsPackages = packageManager.queryIntentActivities(Intent("android.intent.action.VIEW", Uri.parse(url)), 0)
        .filter {
            val activityIntent = Intent().apply {
                action = "android.support.customtabs.action.CustomTabsService"
                setPackage(it.activityInfo.packageName)
            }
            packageManager.resolveService(activityIntent, 0) != null
        }
        .map { it.activityInfo.packageName }
    customTabsPackages.firstOrNull()?.let { customTabsInstance.intent.setPackage(it) }

    // Falls back in steps: the custom tab first, then a plain VIEW intent, then a toast when no
    // app can open the link.
    try {
        customTabsInstance.launchUrl(context, uri)
    } catch (e: ActivityNotFoundException) {
        LiveChatUtil.log("CustomTabHelper - No browser supporting Custom Tabs was found.")
        val browserIntent = Intent("android.intent.action.VIEW", uri)
        try {
            context.startActivity(browserIntent)
        } catch (ex: ActivityNotFoundException) {
            LiveChatUtil.log("CustomTabHelper - No browser was found to handle the URL.")
            Toast.makeText(context, "No application found to open the link", Toast.LENGTH_SHORT).show()
        }
    }
}

/**
 * Blank input and a lone "*" both yield yh.e_2.J. Otherwise the value splits at the first slash.
 * "text/html" gives type text and subtype html. "text/", "/html", "a/b/c" and "te xt/html" all
 * throw Ch.a_2. first() throws if g5.a_2.v returns nothing.
 */
fun parseMediaType(value: String): yh.e_2 {
    if (value.isBlank()) return yh.e_2.J
    val headerField = g5.a_2.v(value).first() as yh.i_2
    val mimeType = headerField.a
    val charset = headerField.b
    val slashIndex = mimeType.indexOf('/', startIndex = 0)
    if (slashIndex == -1) {
        if (mimeType.trim().toString().equals("*")) {
            return yh.e_2.J
        } else {
            throw Ch.a_2(value, 16)
        }
    } else {
        val type = mimeType.substring(0, slashIndex).trim().toString()
        if (type.length == 0) {
            throw Ch.a_2(value, 16)
        } else {
            val subtype = mimeType.substring(slashIndex + 1).trim().toString()
            if (!type.contains(' ') && !subtype.contains(' ')) {
                if (subtype.length == 0 || subtype.contains('/')) {
                    throw Ch.a_2(value, 16)
                } else {
                    return yh.e_2(type, subtype, charset)
                }
            } else {
                throw Ch.a_2(value, 16)
            }
        }
    }
}

/**
 * With fontScale above 1.05, Sp sizes are computed as this value's ratio to fontSizePt expressed
 * in sp, multiplied by fontSizePt. For example, if fontSizePt 32 converts to 8sp, then 2sp gives 2
 * / 8 * 32 = 8. Em multiplies directly, so 1.5em at 16 gives 24. Any other unit yields NaN.
 */
fun TextUnit.toPixels(fontSizePt: Float, density: Density): Float {
    return when (type) {
        TextUnitType.Sp -> {
            if (density.fontScale > 1.05) {
                value / with(density) { fontSizePt.toSp() }.value * fontSizePt
            } else {
                with(density) { this@toPixels.toPx() }
            }
        }
        TextUnitType.Em -> value * fontSizePt
        else -> Float.NaN
    }
}

fun Spannable.applyColorSpan(color: Color, start: Int, end: Int) {
    // Do not create spans for unspecified colors.
    if (color != Color.Unspecified) {
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either boundary outside the span.
        setSpan(
            ForegroundColorSpan(color.toArgb()),
            start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

/**
 * Sp becomes an absolute pixel size rounded to the nearest integer, with false meaning pixels
 * rather than dips. Em becomes a relative multiplier, so 1.5em maps to RelativeSizeSpan(1.5).
 * Other units add no span.
 */
fun Spannable.applySizeSpan(
    textSize: TextUnit,
    density: Density,
    start: Int,
    end: Int
) {
    when (textSize.type) {
        TextUnitType.Sp -> setSpan(
            AbsoluteSizeSpan(with(density) { textSize.toPx() }.roundToInt(), false),
            start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        TextUnitType.Em -> setSpan(
            RelativeSizeSpan(textSize.value),
            start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

/**
 * A null list adds no span. Otherwise the locales keep their order in the Android LocaleList, and
 * an empty list produces an empty LocaleList span.
 */
fun Spannable.applyLocaleSpan(
    localeList: k2.b_2?,
    start: Int,
    end: Int
) {
    if (localeList != null) {
        val androidLocaleList = LocaleList(
            *localeList.p.map { it.a }.toTypedArray()
        )
        setSpan(
            LocaleSpan(androidLocaleList),
            start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
