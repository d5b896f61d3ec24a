/*
 * Gathers standalone helpers for Compose layout, toolbar fonts, packing constraints into a Long,
 * video encoder info wrapping, JSON icon parsing, drawable loading, byte search, Ktor response
 * logging, supplier memoizing and article mapping. Most functions stand alone, but a few are
 * chained: setToolbarSubtitle calls applyToolbarFont, logResponse calls appendHeaders and
 * appendHeaderLine, wrapVideoEncoderInfo ends in finishWrap, and getDrawableCompat tries
 * loadThemedDrawable first. The only shared state is the volatile themedDrawablesEnabled flag.
 * getDrawableCompat clears it after one NoClassDefFoundError, and from then on every call goes
 * straight to ResourcesCompat.
 */
package app.support

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.Size
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.Toolbar
import androidx.camera.video.internal.compat.quirk.MediaCodecInfoReportIncorrectInfoQuirk
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities.SalesIQArticleResponse
import com.zoho.livechat.android.utils.LiveChatUtil
import extensions.asJsonObjectOrNull
import extensions.asStringOrNull
import fonts.FontManager
import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.SanitizedHeader
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.charset
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.InternalAPI
import io.ktor.utils.io.core.readText
import io.ktor.utils.io.readRemaining
import java.io.Serializable
import kotlinx.io.readByteArray
import kotlin.text.Charsets
import ui.RowContentData

/** Cleared once the AppCompat based drawable loading turns out to be unavailable. */
@JvmField
@Volatile
var themedDrawablesEnabled = true

/** Weighted column with 20dp padding on every side that shows the given content. */
@Composable
fun RowContentData.RowWithPadding() {
    // Modifier.weight is a RowScope member, so it is reached through RowScopeInstance; the weight
    // only takes effect when this column is placed inside a Row.
    Column(
        modifier =
            with(RowScopeInstance) { Modifier.weight(1f) }
                .padding(horizontal = 20.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.Center,
    ) {
        DimenUtil(null, viewHeight)
    }
}

/**
 * Only the toolbar's direct children are visited, so only title and subtitle TextViews get the
 * FontManager typeface, with font padding removed. Any exception is logged and not rethrown, and
 * children after the failing one stay unchanged.
 */
fun applyToolbarFont(toolbar: Toolbar) {
    runCatching {
        for (i in 0 until toolbar.childCount) {
            val child = toolbar.getChildAt(i)
            if (child is TextView) {
                child.typeface = FontManager.getInstance().typeface
                child.includeFontPadding = false
            }
        }
    }.onFailure { LiveChatUtil.log(it) }
}

/** Builds a requirement table from its proto form; an empty proto gives the shared empty table. */
fun toRequirements(table: jj.e0_2): lj.f_2 = when (table.B.size) {
    0 -> lj.f_2.b
    else -> lj.f_2(table.B)
}

/**
 * Each type is mapped through I() and the results pass through ya.F_2.O. No result gives yj.m_2.b,
 * one result is returned as is, and more build yj.a_2 with the message. For example, three types
 * give yj.j_2(yj.a_2(message, [s1, s2, s3])).
 */
fun createMergedScope(message: String, types: Collection<Fj.A_2>): yj.n_2 {
    val scopes = ya.F_2.O(types.map { it.I() })
    return when (scopes.p) {
        0 -> yj.m_2.b
        1 -> scopes[0]
        else -> yj.a_2(message, scopes.toTypedArray())
    }
        .let { scope ->
            when {
                // Only the merged case with more than one scope gets the extra yj.j_2 wrapper; the
                // empty and single results are returned unwrapped.
                scopes.p > 1 -> yj.j_2(scope)
                else -> scope
            }
        }
}

/**
 * Packs the given min/max constraints into a single Long. The height is fitted first and limits
 * how large the width may be.
 */
fun packSizeConstraintsWidthFirst(
    minWidth: Int,
    maxWidth: Int,
    minHeight: Int,
    maxHeight: Int,
): Long {
    // Height values are clamped to 262142, while Infinity passes through so that an unbounded
    // height stays unbounded.
    val minH = minOf(minHeight, 262142)
    val maxH = if (maxHeight == Constraints.Infinity) Constraints.Infinity else minOf(maxHeight, 262142)
    // When max height is unbounded, the min height is the largest value that must be stored, so it
    // sets the width budget.
    val consumed = if (maxH == Constraints.Infinity) minH else maxH
    // The more bits the fitted dimension needs, the fewer remain for the other one.
    val maxAllowed = when {
        // For example, maxHeight 20000 falls under 32767, so width is capped at 65534; maxHeight
        // 1000 leaves the full 262142.
        consumed < 8191 -> 262142
        consumed < 32767 -> 65534
        consumed < 65535 -> 32766
        consumed < 262143 -> 8190
        else -> p2.b_2.l(consumed)
    }
    // Both width bounds are capped at maxAllowed, but an infinite max width stays infinite. For
    // example, minWidth 50000 and maxWidth 100000 with a budget of 65534 become 50000..65534.
    val maxW = if (maxWidth == Constraints.Infinity) Constraints.Infinity else minOf(maxAllowed, maxWidth)
    return p2.b_2.a(minOf(maxAllowed, minWidth), maxW, minH, maxH)
}

/**
 * Packs the given min/max constraints into a single Long. The width is fitted first and limits
 * how large the height may be.
 */
fun packSizeConstraintsHeightFirst(
    minWidth: Int,
    maxWidth: Int,
    minHeight: Int,
    maxHeight: Int,
): Long {
    // This is the same steps as above with the roles swapped: width is clamped first and its size
    // decides the height cap.
    val minW = minOf(minWidth, 262142)
    val maxW = if (maxWidth == Constraints.Infinity) Constraints.Infinity else minOf(maxWidth, 262142)
    val consumed = if (maxW == Constraints.Infinity) minW else maxW
    // The more bits the fitted dimension needs, the fewer remain for the other one.
    val maxAllowed = when {
        consumed < 8191 -> 262142
        consumed < 32767 -> 65534
        consumed < 65535 -> 32766
        consumed < 262143 -> 8190
        else -> p2.b_2.l(consumed)
    }
    // For example, maxWidth 5000 is under 8191, so height may go up to 262142; maxWidth 40000
    // limits height to 32766.
    val maxH = if (maxHeight == Constraints.Infinity) Constraints.Infinity else minOf(maxAllowed, maxHeight)
    return p2.b_2.a(minW, maxW, minOf(maxAllowed, minHeight), maxH)
}

/**
 * Info that is already a u0.d_2 skips both checks and only gains the size in finishWrap.
 */
fun wrapVideoEncoderInfo(videoEncoderInfo: r0.C_2, size: Size?): r0.C_2 {
    var encoderInfo = videoEncoderInfo

    if (encoderInfo !is u0.d_2) {
        // Devices with the quirk always get the size checking wrapper; others only when the
        // requested size is reported as unsupported.
        val quirk = p0.a_2
            .a
            .b(MediaCodecInfoReportIncorrectInfoQuirk::class.java)
        if (quirk != null) {
            encoderInfo = u0.d_2(encoderInfo)
        } else if (size != null && !encoderInfo.x(size.width, size.height)) {
            com.bumptech.glide.d_2.v0(
                "VideoEncoderInfoWrapper",
                "Detected that the device does not support a size $size that should be valid in" +
                    " widths/heights = ${encoderInfo.o0()}/${encoderInfo.r0()}",
            )
            encoderInfo = u0.d_2(encoderInfo)
        }
    }

    // finishWrap also runs when nothing was wrapped; in that case it returns the info untouched.
    return finishWrap(videoEncoderInfo = encoderInfo, resolution = size)
}

private fun finishWrap(videoEncoderInfo: r0.C_2, resolution: Size?): r0.C_2 {
    // A wrapped encoder info additionally accepts the given resolution.
    if (resolution != null && videoEncoderInfo is u0.d_2) {
        videoEncoderInfo.H.add(resolution)
    }
    return videoEncoderInfo
}

/**
 * All three fields are required, and a missing one throws zc.a_2 naming that field.
 */
fun parseIconStart(json: zc.c): yb.O_2 {
    val typeString = (json.b("type") ?: throw zc.a_2("Missing required field: 'type'", 0)).y()
    // Any casing of "floating" selects the first element of yb.P_2.G. Any other string, or an
    // empty G, throws zc.a_2.
    val type = yb.P_2.G
        .firstOrNull {
            "floating".equals(typeString, ignoreCase = true)
        } ?: throw zc.a_2("Invalid IconStart type: $typeString", 0)

    val space = (json.b("space") ?: throw zc.a_2("Missing required field: 'space'", 0)).g(0)

    // The cast throws ClassCastException when the icon value is not a zc.c.
    val icon = (json.b("icon") ?: throw zc.a_2("Missing required field: 'icon'", 0)).x() as zc.c

    return yb.O_2(Ab.C_2.k(icon), space)
}

/**
 * The AppCompat path is tried first while the flag allows it, and the ResourcesCompat path comes
 * last. A NotFoundException or a cleared flag leads to that last path, while a cross-package
 * IllegalStateException returns early.
 */
fun getDrawableCompat(
    context: Context,
    themedContext: Context,
    drawableResId: Int,
    theme: Resources.Theme?,
): Drawable? {
    try {
        if (themedDrawablesEnabled) {
            return loadThemedDrawable(themedContext, drawableResId, theme)
        }
    } catch (ignored: NoClassDefFoundError) {
        // AppCompat is not available; don't try it again.
        themedDrawablesEnabled = false
    } catch (e: IllegalStateException) {
        // With the same package the failure is not caused by loading across packages, so the
        // exception is rethrown to the caller.
        if (context.packageName == themedContext.packageName) {
            throw e
        }
        // The drawable belongs to another package, load it from that package's context.
        return themedContext.getDrawable(drawableResId)
    } catch (ignored: Resources.NotFoundException) {
        // Fall through and try the plain resources.
    }

    // A null theme falls back to the themed context's own theme.
    return ResourcesCompat.getDrawable(
        themedContext.resources,
        drawableResId,
        theme ?: themedContext.theme,
    )
}

/**
 * The search is a naive left-to-right scan that returns the first match. For example, [1,2,3,2,3]
 * searched for [2,3] gives 1. An empty pattern gives 0, and a pattern longer than the array makes
 * the range empty and gives -1.
 */
fun ByteArray.indexOfBytes(pattern: ByteArray): Int {
    NullChecks.checkNotNull(this, "array")
    if (pattern.isEmpty()) return 0
    for (i in 0..this.size - pattern.size) {
        var found = true
        for (j in pattern.indices) {
            if (this[i + j] != pattern[j]) {
                found = false
                break
            }
        }
        if (found) {
            return i
        }
    }
    return -1
}

fun loadThemedDrawable(
    context: Context,
    drawableResId: Int,
    theme: Resources.Theme?,
): Drawable? {
    // Wrapping the context with the given theme makes the drawable's theme attributes resolve
    // against that theme instead of the context's own.
    val inflationContext = if (theme != null) {
        ContextThemeWrapper(context, theme)
            .apply {
                // Use the theme's configuration so resources resolve the same way as for the theme.
                applyOverrideConfiguration(theme.resources.configuration)
            }
    } else {
        context
    }
    return AppCompatResources.getDrawable(
        inflationContext,
        drawableResId,
    )
}

/**
 * Each line has the form "-> key: value" and ends with a newline.
 */
fun StringBuilder.appendHeaderLine(key: String, value: String) {
    append("-> $key: $value").append('\n')
}

fun StringBuilder.appendHeaders(
    headers: Set<Map.Entry<String, List<String>>>,
    sanitizedHeaders: List<SanitizedHeader>,
) {
    // Sorting by key keeps the output order stable. The first matching sanitizer's placeholder
    // replaces all values; otherwise values join with "; ", so Accept with [a, b] prints "->
    // Accept: a; b".
    headers.toList().sortedBy { it.key }.forEach { (key, values) ->
        val placeholder = sanitizedHeaders.firstOrNull { it.predicate(key) }?.placeholder
        appendHeaderLine(
            key,
            placeholder ?: values.joinToString("; "),
        )
    }
}

/**
 * The body channel is read to its end, so it cannot be read again afterwards. The charset comes
 * from the content type, or UTF-8 if it names none.
 */
suspend fun logResponseBody(
    result: StringBuilder,
    contentType: ContentType?,
    responseBody: ByteReadChannel,
) {
    result.append("BODY Content-Type: $contentType")
    result.append('\n')
    result.append("BODY START")
    result.append('\n')

    val charset = contentType?.charset() ?: Charsets.UTF_8
    val text = try {
        responseBody.readRemaining().readText(charset)
    } catch (cause: Throwable) {
        // Any read or decode failure is swallowed, and the placeholder text is logged instead of
        // the body.
        null
    }
    result.append(text ?: "[response body omitted]").append("\nBODY END")
}

/**
 * Status, method and URL are appended only at info level, and sorted headers only at headers
 * level. The body is not written here, and nothing is appended when both flags are off.
 */
fun logResponse(
    log: StringBuilder,
    response: HttpResponse,
    level: LogLevel,
    sanitizedHeaders: List<SanitizedHeader>,
) {
    with(log) {
        if (level.info) {
            run {
                append("RESPONSE: ${response.status}")
                append('\n')
                append("METHOD: ${response.call.request.method}")
                append('\n')
                append("FROM: ${response.call.request.url}")
                append('\n')
            }
        }
        if (level.headers) {
            run {
                append("COMMON HEADERS")
                append('\n')
                appendHeaders(
                    headers = response.headers.entries(),
                    sanitizedHeaders = sanitizedHeaders,
                )
            }
        }
    }
}

/** Wraps the supplier so its value is computed once; already wrapped suppliers are returned as they are. */
fun Supplier.toSerializable(): Supplier = when (this) {
    is NonSerializableMemoizingSupplier -> this
    is MemoizingSupplier -> this
    is Serializable -> MemoizingSupplier(this)
    else -> NonSerializableMemoizingSupplier(this)
}

// Checks the type's own classifier first, then walks up through a type parameter's bound.
fun Fj.A_2.checkTypeHierarchy(): Boolean {
    val descriptor = z().i()
    if (descriptor != null && rj.f_2.b(descriptor) && vj.d_2.g(descriptor as Pi.f_2) != Mi.n_2.g) {
        return true
    }
    // The safe cast yields null for anything that is not a type parameter, which ends the walk
    // with false.
    val typeParameter = z().i() as? Pi.T_2

    return when {
        typeParameter != null -> com.bumptech.glide.d_2.b0(typeParameter).checkTypeHierarchy()

        else -> false
    }
}

/**
 * rawContent is internal Ktor API and needs this opt-in. The whole body is read into memory, which
 * drains the channel, so later readers must use the returned hh.f_2.
 */
@OptIn(InternalAPI::class)
suspend fun readResponseBody(response: HttpClientCall): hh.f_2 {
    val responseBody = response.response.rawContent.readRemaining().readByteArray()
    return hh.f_2(response.client, response.request, response.response, responseBody)
}

/**
 * A null subtitle leaves the current one in place. The font is reapplied after setting because
 * Toolbar may create the subtitle TextView at that moment.
 */
fun Toolbar.setToolbarSubtitle(subtitle: String?) {
    subtitle?.let {
        setSubtitle(it)
        applyToolbarFont(this)
    }
}

/**
 * j6.a_2 returns its own b. For anything else, O.y_2.c(limits) picks the result: 0 gives
 * Int.MIN_VALUE, 1 gives Int.MAX_VALUE, and any other value throws.
 */
fun fe.b_2.resolveLimit(
    limits: Int,
): Int = when (this) {
    is j6.a_2 -> b

    else -> when (O.y_2.c(limits)) {
        0 -> Int.MIN_VALUE

        1 -> Int.MAX_VALUE

        else -> throw NoWhenBranchMatchedException()
    }
}

/** Convert a [SalesIQArticleResponse] into an [ArticleEntity]. */
fun SalesIQArticleResponse.toArticleEntity(): ArticleEntity = ArticleEntity(
    id,
    category?.asJsonObjectOrNull()?.get("id")?.asStringOrNull(),
    category?.asJsonObjectOrNull()?.get("name")?.asStringOrNull(),
    title,
    titles?.toString(),
    type,
    enabled,
    channels?.toString(),
    creator?.toString(),
    modifier?.toString(),
    departmentId,
    language?.toString(),
    createdTime,
    modifiedTime,
    publicUrl,
    publishedTitle,
    stats?.toString(),
    content,
    null,
)

/**
 * The list is presized to the input size, and entities keep the input order.
 */
fun List<SalesIQArticleResponse>.toArticleEntities(): ArrayList<ArticleEntity> =
    mapTo(ArrayList(size)) { it.toArticleEntity() }
