@file:JvmName("ThemeUtil")

package app.util5

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.res.XmlResourceParser
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.TypedValue
import app.actions.Action
import app.actions.ActionEntry
import app.actions.ActionPredicate
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import com.urbanairship.UALog
import com.zoho.livechat.android.utils.LiveChatUtil
import java.io.IOException
import java.util.LinkedList
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import t2.s_2
import t2.t_2
import yh.B_2
import yh.G_2
import yh.z_2

@JvmField
var instance: G1.f_2? = null

/**
 * Keeps, for every group of handles whose descriptors override each other,
 * the most specific one together with those it does not override.
 */
fun <H> Collection<H>.orderByOverrides(descriptorByHandle: (H) -> Pi.b_2): Collection<H> {
    // Empty and single-element collections are returned as they are, not copied.
    if (size <= 1) {
        return this
    }
    val linkedList = LinkedList<H>(this)
    val linkedHashSet = Pj.i_2<H>()
    while (!linkedList.isEmpty()) {
        val head: H = linkedList.first()
        val linkedHashSet2 = Pj.i_2<H>()
        val samePreference = rj.l_2.g(head, linkedList, descriptorByHandle) { linkedHashSet2.add(it) }
        // A handle alone in its group, with nothing else collected, is kept as it is.
        if (samePreference.size == 1 && linkedHashSet2.isEmpty()) {
            val next = samePreference.single()
            linkedHashSet.add(next)
        } else {
            val highestPriority = rj.l_2.s(samePreference, descriptorByHandle)
            val descriptor = descriptorByHandle.invoke(highestPriority)
            for (handle in samePreference) {
                if (!rj.l_2.k(descriptor, descriptorByHandle.invoke(handle))) {
                    linkedHashSet2.add(handle)
                }
            }
            if (!linkedHashSet2.isEmpty()) {
                linkedHashSet.addAll(linkedHashSet2)
            }
            // The most specific handle is added after the handles it does not override.
            linkedHashSet.add(highestPriority)
        }
    }
    return linkedHashSet
}

/** Copies every part of [url] into this builder. */
fun B_2.copyUrlBuilder(url: B_2) {
    d = url.d
    e(url.a)
    f(url.c)
    d(url.h_2)
    e = url.e
    f = url.f
    val z = z_2(1)
    // Filled into a new z_2 rather than reusing url.i.
    L1.c.h(z, url.i)
    i = z
    j = Eb.Z_2(z)
    g = url.g
    b = url.b
}

fun urlOf(urlString: String): G_2 = yh.C_2.b(B_2(), urlString).b()

fun buildUrl(builder: B_2): G_2 {
    // b() is called on a copy, so the caller's builder is never the one built.
    val copy = B_2()
    copy.copyUrlBuilder(builder)
    return copy.b()
}

fun ArrayList<zc.f_2>.toJsonList(): zc.b_2 {
    val result = ArrayList<zc.g_2>(this.size)

    for (f in this) {
        result.add(f.a());
    }
    return zc.b_2(result);
}

fun HashMap<String, zc.f_2?>.toJsonMap(): zc.c {
    val map = LinkedHashMap<String, zc.g_2>(this.size)

    for (entry in this.entries) {
        val key = entry.key
        val value = entry.value
        // Null values keep their key and map to zc.g_2.B instead of being dropped.
        map[key] = value?.a() ?: zc.g_2.B
    }
    return zc.c(map)
}

@SuppressLint("MissingPermission")
fun Application.vibrate2(timings: LongArray) {
    // VibratorManager exists only from API 31.
    if (Build.VERSION.SDK_INT >= 31) {
        val vm = getSystemService("vibrator_manager") as VibratorManager
        if (vm.getDefaultVibrator().hasVibrator()) {
            // A repeat index of -1 plays the waveform once.
            vm.getDefaultVibrator().vibrate(VibrationEffect.createWaveform(timings, -1))
        }
    }
    else {
        val v = getSystemService("vibrator") as Vibrator
        if (v.hasVibrator()) {
            v.vibrate(VibrationEffect.createWaveform(timings, -1))
        }
    }
}

@Composable
fun ComposeInHost(onDismissRequest: () -> Unit,
                  properties: s_2 = s_2(false, false, false, 7),
                  content: @Composable () -> Unit) {
    val view = LocalView.current
    val density = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current
    val parentComposition = rememberCompositionContext()
    // Read through state so the hosted composition sees new content without rebuilding the layout.
    val currentContent = rememberUpdatedState(content)
    // Saveable, so the id survives activity recreation and saved-state restore.
    val popupId = rememberSaveable { UUID.randomUUID() }
    // The layout is rebuilt only when view or density change; layoutDirection, onDismissRequest
    // and properties are captured here once, and the SideEffect below receives their current
    // values on every recomposition.
    val popupLayout = remember(view, density) {
        val layout = t_2(onDismissRequest, properties, view, layoutDirection, density, popupId)
        // The hosted view composes the latest content inside its own composition.
        val hostView = layout.N0
        // The parent context has to be in place before createComposition is called.
        hostView.setParentCompositionContext(parentComposition)
        hostView.L.value = p1.b_2(346960332, G7.e_2(currentContent, 18), true)
        hostView.P = true
        hostView.createComposition()
        layout
    }
    LaunchedEffect(Unit, t2.b_2(popupLayout, null) as suspend CoroutineScope.() -> Unit)
    DisposableEffect(popupLayout, t2.c(popupLayout, 0) as DisposableEffectScope.() -> DisposableEffectResult)
    SideEffect(Fj.d_2(popupLayout, onDismissRequest, properties, layoutDirection, 3) as () -> Unit)
}

@Composable
fun ProvideHostedContent(modifier: Modifier, content: @Composable () -> Unit) {
    val policy = remember { t2.f_2.b }
    Layout(content = content, modifier = modifier, measurePolicy = policy)
}

fun Context.withLocale(locale: Locale): Context {
    // This changes the process-wide default locale as well, not only the returned context.
    Locale.setDefault(locale)
    val config = resources.configuration
    config.setLocale(locale)
    return createConfigurationContext(config)
}

fun Context.getTintedDrawable(@DrawableRes drawableRes: Int, @ColorInt color: Int): Drawable? {
    var drawable: Drawable? = null
    runCatching {
        // mutate() keeps the color filter from reaching other drawables loaded from the same
        // resource. If loading fails, null is returned; if tinting fails, the drawable comes back
        // untinted.
        drawable = resources.getDrawable(drawableRes, theme)?.mutate()
        drawable?.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
    }.onFailure { LiveChatUtil.log(it) }
    return drawable
}

fun tintDrawable(context: Context?, drawable: Drawable, @ColorRes color: Int): Drawable? {
    if (context == null) {
        return null
    }
    runCatching {
        // The given drawable is tinted in place without mutate(); on failure it is returned
        // untinted.
        drawable.colorFilter = PorterDuffColorFilter(ig.o.f(color, context), PorterDuff.Mode.SRC_IN)
    }.onFailure { LiveChatUtil.log(it) }
    return drawable
}

fun z1.c.containsPoint(x: Float, y: Float): Boolean {
    // Edges count as inside: a <= x <= c_2 and b <= y <= d.
    return x <= c_2 && a <= x && y <= d && b <= y
}

/** Whether [current] equals [other], also when [current] is [other] wrapped in one pair of parentheses. */
fun isEqualIgnoringParens(current: String, other: String?): Boolean {
    if (current == other) return true
    if (current.isEmpty()) return false

    var pending = 0
    for ((i, c) in current.withIndex()) {
        if (i == 0 && c != '(') return false
        if (c == '(') pending++
        else if (c == ')') {
            pending--
            if (pending == 0 && i != current.length - 1) return false
        }
    }
    return if (pending == 0) {
        // Exactly one wrapping pair is stripped and the inside trimmed, so "( x )" matches "x" but
        // "((x))" does not.
        current.substring(1, current.length - 1).trim() == other
    } else false
}

suspend fun g3.k_2.runSuspend(block: suspend (Any?) -> Unit) =
    a(k3.j_2(block, null))

@SuppressLint("ResourceAsColor")
@ColorInt
fun Context.resolveColor(@AttrRes attrResId: Int?) = resolveColorWithAlpha(attrResId, -1f)

fun Context.resolveColorWithAlpha(@AttrRes attrResId: Int?, alpha: Float): Int {
    val typedValue = TypedValue()
    // References are not resolved here, so an attribute pointing at a color resource arrives as
    // TYPE_REFERENCE and is looked up below. A null attribute throws.
    theme.resolveAttribute(attrResId!!, typedValue, false)

    val color = if (typedValue.type == TypedValue.TYPE_REFERENCE) {
        resources.getColor(typedValue.data)
    }
    else {
        typedValue.data
    }
    // -1 means leave the color as is; otherwise alpha is a percentage, so 50 becomes (0.5 *
    // 255).toInt() = 127.
    if (alpha > -1) {
        return H2.d_2.n(color, ((alpha / 100) * 255).toInt())
    }
    return color
}

@ColorInt
fun getColorRes(@ColorRes colorResId: Int, context: Context): Int {
    return context.resources.getColor(colorResId, context.theme)
}

fun resolveResourceId(@AttrRes attrResId: Int, context: Context): Int {
    val typedValue = TypedValue()
    context.theme.resolveAttribute(attrResId, typedValue, true)
    // When the attribute is not set in the theme, resolveAttribute leaves typedValue untouched and
    // this returns 0.
    return typedValue.resourceId
}

fun getThemedDrawable(
        @AttrRes watermarkImage: Int,
        context: Context
): Drawable? {
    return context.resources.getDrawable(resolveResourceId(watermarkImage, context), context.theme)
}

fun Bundle.requireBundle(key: String): Bundle = requireNotNull(getBundle(key)) {
    "No valid saved state was found for the key '$key'. It may be missing, null, or not of the" +
            " expected type. This can occur if the value was saved with a different type or if the" +
            " saved state was modified unexpectedly."
}

/**
 * Parses a date-time field from this JSON map.
 *
 * @param key the key for the field.
 * @return the date-time value, or null if there is none.
 * @throws zc.a_2 if the value can't be parsed as a date.
 */
@Throws(zc.a_2::class)
fun zc.c.parseDate(key: String): Long? {
    return try {
        // A missing key or a value with no y() result gives null rather than an exception.
        this.b(key)?.y()?.let { Xc.n_2.b(it) }
    } catch (e: Exception) {
        // Any failure, including one from the date parser, is wrapped; the message reads the value
        // again.
        throw zc.a_2("Unable to parse value as date: ${this.b(key)}", e)
    }
}

/**
 * Construct a [zc.c] from pairs, where values are converted to
 * JSON elements using [zc.g_2.E]. Null values leave the key out.
 *
 * @param [pairs] field pairs to include in the map.
 * @return a JSON object.
 */
fun jsonMapOf(vararg pairs: Pair<String, Any?>): zc.c {
    val m = HashMap<String, zc.g_2>()
    for ((key, value) in pairs) {
        val serializable = zc.g_2.E(value)
        if (serializable == null) {
            // A later pair for a key replaces or removes any earlier value for that key.
            m.remove(key)
        } else {
            val jsonValue = serializable.a()
            if (jsonValue.v()) m.remove(key) else m[key] = jsonValue
        }
    }
    return zc.c(m)
}

fun Long.scaleTime(scale: Float): Long {
    // Only scales that shrink the time apply; NaN and scales of 1 or more return the value
    // unchanged.
    if (scale.isNaN() || scale >= 1f) return this

    return A1.v_2.c(this, A1.v_2.e(this) * scale)
}

/**
 * Parses a list field from this JSON map.
 *
 * Extract a [zc.b_2] value by key name, or return null if the
 * field is missing.
 *
 * @param key the key for the field.
 * @return the [zc.b_2], or null if missing.
 * @throws NullPointerException if the field exists but holds no list.
 */
fun zc.c.getJsonList(key: String): zc.b_2? = b(key)?.let { it.w() as zc.b_2 }


/**
 * Parses a map field from this JSON map.
 *
 * Extract a [zc.c] value by key name, or return null
 * if the field is missing.
 *
 * @param key the key for the field.
 * @return the [zc.c] if present.
 * @throws NullPointerException if the field exists but holds no map.
 */
fun zc.c.getJsonMap(key: String): zc.c? = b(key)?.let { it.x() as zc.c }

@Throws(IOException::class, XmlPullParserException::class)
fun parseActionEntries(xmlResourceParser: XmlResourceParser): ArrayList<ActionEntry> {
    val entries = ArrayList<ActionEntry>()
    while (xmlResourceParser.next() != XmlPullParser.END_DOCUMENT) {
        val eventType = xmlResourceParser.eventType
        val name = xmlResourceParser.name
        if (eventType == XmlPullParser.START_TAG && "ActionEntry" == name) {
            var entry: ActionEntry? = null
            val className = xmlResourceParser.getAttributeValue(null, "class")
            val predicateClassName = xmlResourceParser.getAttributeValue(null, "predicate")
            val names = ArrayList<String>()
            while (xmlResourceParser.next() != XmlPullParser.END_DOCUMENT) {
                val innerEventType = xmlResourceParser.eventType
                val subName = xmlResourceParser.name
                if (innerEventType == XmlPullParser.START_TAG && "name" == subName) {
                    // The name is the first text inside the tag, if any.
                    var text: String? = null
                    // Only the first text node counts; an empty <name/> adds no name.
                    while (xmlResourceParser.next() != XmlPullParser.END_DOCUMENT) {
                        val nameEventType = xmlResourceParser.eventType
                        val innerSubName = xmlResourceParser.name
                        if (nameEventType == XmlPullParser.TEXT) {
                            text = xmlResourceParser.text
                            break
                        }
                        if (nameEventType == XmlPullParser.END_TAG && "name" == innerSubName) {
                            break
                        }
                    }
                    if (text != null) {
                        names.add(text)
                    }
                }
                // Name tags are collected until the matching ActionEntry end tag.
                if (innerEventType == XmlPullParser.END_TAG && "ActionEntry" == subName) {
                    break
                }
            }
            // Entries with no names or whose class cannot be found are logged and left out.
            if (names.isEmpty()) {
                UALog.e("Action names not found.")
            } else {
                val actionClass: Class<out Action>? = try {
                    Class.forName(className).asSubclass(Action::class.java)
                } catch (e: ClassNotFoundException) {
                    UALog.e("Action class %s not found.", className)
                    null
                }
                if (actionClass != null) {
                    val actionEntry = ActionEntry(actionClass, names)
                    entry = actionEntry
                    // The predicate is optional; if it cannot be loaded the entry is still added
                    // without one.
                    if (!I5.u_2.R(predicateClassName)) {
                        try {
                            actionEntry.predicate = Class.forName(predicateClassName).asSubclass(ActionPredicate::class.java).newInstance()
                        } catch (ex: Exception) {
                            UALog.e("Predicate class %s not found. Skipping predicate.", predicateClassName)
                        }
                    }
                }
            }
            if (entry != null) entries.add(entry)
        }
    }
    return entries
}

/**
 * Parses a list field from this JSON map.
 *
 * Extract a [zc.b_2] value by key name, or throw if the
 * field is missing.
 *
 * @param key the key for the field.
 * @return the [zc.b_2].
 * @throws zc.a_2 if the field is missing.
 * @throws NullPointerException if the field holds no list.
 */
@Throws(zc.a_2::class)
fun zc.c.requireJsonList(key: String): zc.b_2 =
    (b(key) ?: throw zc.a_2("Missing required field: '$key'")).w() as zc.b_2

/**
 * Parses a map field from this JSON map.
 *
 * Extract a [zc.c] value by key name, or throw if
 * the field is missing.
 *
 * @param key the key for the field.
 * @return the [zc.c].
 * @throws zc.a_2 if the field is missing.
 * @throws NullPointerException if the field holds no map.
 */
@Throws(zc.a_2::class)
fun zc.c.requireJsonMap(key: String): zc.c =
    (b(key) ?: throw zc.a_2("Missing required field: '$key'")).x() as zc.c

/** Picks one value from this set, preferring [secondary] when it is given. */
fun <E : Enum<E>> Set<E>.pickEnumValue(preferred: E, preferred2: E, secondary: E?, reversedConflictBehavior: Boolean): E? {
    if (reversedConflictBehavior) {
        val active = when {
            contains(preferred) -> preferred
            contains(preferred2) -> preferred2
            else -> null
        }
        return when {
            // With reversal, secondary wins when given, except that preferred in the set together
            // with a secondary of preferred2 yields null.
            active == preferred && secondary == preferred2 -> null
            secondary == null -> active
            else -> secondary
        }
    } else {
        // Without reversal, secondary is added to the set and a value comes back only if exactly
        // one element remains: {A} with A gives A, {A} with B gives null, an empty set with no
        // secondary gives null.
        val excluded = if (secondary != null) this + secondary else this
        return excluded.singleOrNull()
    }
}

abstract class RectSource {
    abstract fun bounds(): Rect
}
