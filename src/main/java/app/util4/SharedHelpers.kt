/*
 * Holds an abstract font-loading base class and a companion object of unrelated static helpers.
 * Subclasses turn font entries into Typeface objects, while the base class loads a font from a
 * resource through a temporary file and scores candidate fonts by weight and slant. The companion
 * maps key events and flag values, and parses JSON into timezone, form and experiment results. It
 * also computes lower and upper bounds for types with captured arguments, with computeTypeBounds
 * recursing and calling approximateCapturedTypes for each bound. Its composable helpers share one
 * pattern on the cast composer: start with a keyed d0 call, bracket inner sections between c0 or
 * b0 and p(false), cache values through P() and m0 against the m_2.a sentinel, and end by storing
 * a value on the scope from t().
 */
package app.util4

import A1.W_2
import Ab.u_2
import Ab.v_2
import B0.F_2
import D0.V0_2
import D0.z0_2
import Fj.A_2
import Fj.J_2
import Fj.M_2
import Fj.d0_2
import Fj.g0_2
import Gi.s_2
import Ib.L_2
import Ib.P_2
import Ji.q0_2
import K0.E_2
import L0.H_2
import L0.O_2
import L0.t0_2
import L7.q_2
import Mi.h
import O.y_2
import Oc.x_2
import P3.k_2
import Pi.T_2
import Wg.j0_2
import Xc.l_2
import Y6.Q_2
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.media.MediaFormat
import android.media.metrics.LogSessionId
import android.os.Parcel
import android.os.Parcelable
import android.view.KeyEvent
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Density
import androidx.navigation.NavHostController
import androidx.navigation.compose.n_2
import com.seldevel.data.remote.seldevel.response.action.ActionResponse
import com.seldevel.data.remote.seldevel.response.styling.StyleColorResponse
import com.seldevel.debugger.ui.U_2
import com.seldevel.debugger.ui.ToastInfo
import com.seldevel.debugger.ui.X_2
import com.seldevel.debugger.ui.Z_2
import com.seldevel.debugger.ui.i_2
import com.seldevel.debugger.ui.p
import com.urbanairship.UALog
import com.urbanairship.UAirship
import com.zoho.livechat.android.modules.conversations.data.local.entities.SalesIQConversationAttributes
import h1.Y0_2
import h1.a0_2
import h1.m_2
import h1.r_2
import app.preferences2.g_2
import java.io.File
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.abs
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlinx.coroutines.CoroutineScope
import oj.f_2

/**
 * Subclasses provide describe, formatItems, isAvailable and the two abstract Typeface factories.
 * createFromResourcesFontFile and findBestFontInfo work as given unless overridden, and
 * createFromFontInfoWithFallback throws unless overridden.
 */
abstract class SharedHelpers {

    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    /**
     * This constructor has no body and no this() delegation, so building through it skips the map
     * allocation done by the no-arg constructor.
     */
    constructor(unused: Int)

    public abstract fun formatItems(flag: Boolean, index: Int, items: ArrayList<*>): String

    public abstract fun describe(): String

    public abstract fun createFromFontFamilyEntry(
        context: Context,
        entry: G2.e_2,
        resources: Resources,
        style: Int
    ): Typeface?

    public abstract fun createFromFontInfo(context: Context, fonts: Array<O2.g_2>, style: Int): Typeface?

    public open fun createFromFontInfoWithFallback(context: Context, fonts: List<*>, style: Int): Typeface? {
        // Any subclass that can be asked for a fallback chain must override this; the base version
        // always throws IllegalStateException, whatever the arguments.
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    public open fun createFromResourcesFontFile(
        context: Context,
        resources: Resources,
        id: Int,
        path: String?,
        style: Int
    ): Typeface? {
        // When O.d_2.I yields no file the method returns null at once, before the try, so neither
        // the resource nor the delete is touched.
        val file: File = O.d_2.I(context) ?: return null
        // The temporary file is removed on every path.
        return try {
            // A false result from O.d_2.j ends with null without calling createFromFile.
            if (!O.d_2.j(file, resources, id)) {
                null
            } else {
                Typeface.createFromFile(file.path)
            }
        } catch (e: RuntimeException) {
            null
        } finally {
            // The finally block runs after createFromFile has returned or thrown, so the Typeface
            // is built before its file is removed.
            file.delete()
        }
    }

    /**
     * Each font is scored as twice the distance between its c and the target weight, plus 1 when
     * its d differs from the requested italic flag, and the lowest score wins. Because distances
     * are doubled, the italic penalty only decides between fonts equally far from the target. For
     * BOLD with ITALIC (target 700, italic true), c 600 with d false scores 201, c 700 with d
     * false scores 1, and c 400 with d true scores 600, so the 700 entry wins.
     */
    public open fun findBestFontInfo(fonts: Array<O2.g_2>, style: Int): O2.g_2? {
        val targetWeight = if ((style and Typeface.BOLD) == 0) 400 else 700
        val italic = (style and Typeface.ITALIC) != 0
        var best: O2.g_2? = null
        var bestScore = Int.MAX_VALUE
        for (font in fonts) {
            val score = abs(font.c - targetWeight) * 2 + (if (font.d == italic) 0 else 1)
            // The comparison is strict, so on equal scores the earliest font in the array is kept;
            // an empty array leaves best null.
            if (best == null || bestScore > score) {
                best = font
                bestScore = score
            }
        }
        return best
    }

    public abstract fun isAvailable(): Boolean

    companion object {
        /**
         * Only keyCode is passed on, so a down and an up event for the same key give the same id.
         */
        @JvmStatic
        public fun keyEventId(event: KeyEvent): Long = g_2.c(event.keyCode)

        @JvmStatic
        public fun keyActionType(event: KeyEvent): Int {
            return when (event.action) {
                KeyEvent.ACTION_DOWN -> 2
                KeyEvent.ACTION_UP -> 1
                else -> 0
            }
        }

        @JvmStatic
        public fun hasFormInputAction(actions: List<v_2>?): Boolean {
            return actions
                .orEmpty()
                .any { action -> action.a == u_2.FORM_INPUT }
        }

        @JvmStatic
        public fun hasTapAction(actions: List<v_2>?): Boolean {
            return actions
                .orEmpty()
                .any { action -> action.a == u_2.TAP }
        }

        @JvmStatic
        public fun toEventTypeIndex(type: Int): Int {
            return when (type) {
                1 -> 0
                2 -> 1
                4 -> 2
                8 -> 3
                16 -> 4
                32 -> 5
                64 -> 6
                128 -> 7
                256 -> 8
                512 -> 9
                else -> throw IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=$type")
            }
        }

        @JvmStatic
        public fun isCallActivity(activity: Activity): Boolean {
            return activity.localClassName == "com.zoho.zsiqavlibrary.ui.CallActivity"
        }

        @JvmStatic
        public fun toStyleColors(response: StyleColorResponse): Z6.b_2 {
            val light = W6.b_2.b(response.light)
            // When the response has no dark value, the converted light value is used for both, so
            // the result always carries two values.
            val dark = response.dark?.let(W6.b_2::b) ?: light
            return Z6.b_2(light, dark)
        }

        @JvmStatic
        public fun toColorList(colors: List<String>?): List<Long> =
            colors?.map(W6.b_2::b) ?: emptyList()

        @JvmStatic
        public fun accessorToProperty(
            methodName: f_2,
            accessorPrefix: String,
            getPrefix: String?,
            defaults: Int,
        ): f_2? {
            // Bits of [defaults] mark the arguments left at their default value.
            val isName = (defaults and 4) != 0
            var addPrefix = getPrefix
            // Bit 8 of defaults discards whatever getPrefix was passed, so the prefix-swap branch
            // below never runs for that call.
            if ((defaults and 8) != 0) {
                addPrefix = null
            }
            if (methodName.B) return null

            val propertyName = methodName.d()
            if (!propertyName.startsWith(accessorPrefix, false) || propertyName.length == accessorPrefix.length) {
                return null
            }
            val possibleAccessorSuffix = propertyName[accessorPrefix.length]
            if (possibleAccessorSuffix in 'a'..'z') return null

            if (addPrefix != null) {
                return f_2.f(addPrefix + propertyName.removePrefix(accessorPrefix))
            }

            if (!isName) {
                return methodName
            }

            // This branch only runs with bit 4 set and no replacement prefix; it strips
            // accessorPrefix and reworks the start before the name is validated.
            var mangledName = propertyName.removePrefix(accessorPrefix)
            if (mangledName.isNotEmpty() && l_2.I0(0, mangledName)) {
                if (mangledName.length != 1 && l_2.I0(1, mangledName)) {
                    // Two or more upper case chars at the start: lower-case all but the last of them.
                    val indexOfFirst = mangledName.indices.firstOrNull { !l_2.I0(it, mangledName) }
                    mangledName = if (indexOfFirst != null) {
                        // Following the comment above, with "URLName" the first index failing
                        // l_2.I0 is 4, so end is 3. "URL" goes through l_2.f1 and "Name" is
                        // appended unchanged, so the N that starts the next word keeps its case.
                        // If every index passes I0, the whole remainder goes through f1.
                        val end = indexOfFirst - 1
                        l_2.f1(mangledName.substring(0, end)) + mangledName.substring(end)
                    } else {
                        l_2.f1(mangledName)
                    }
                } else {
                    // Only the first char is upper case.
                    if (mangledName.isNotEmpty()) {
                        val prefixChar = mangledName[0]
                        // Only ASCII A to Z is lowered here; a first char that passes l_2.I0 but
                        // lies outside that range is left as it is.
                        if (prefixChar in 'A'..'Z') {
                            mangledName = prefixChar.lowercaseChar() + mangledName.substring(1)
                        }
                    }
                }
            }

            // The result is wrapped by f_2.f only when f_2.g accepts the reworked text; otherwise
            // the method returns null.
            if (f_2.g(mangledName)) {
                return f_2.f(mangledName)
            }
            return null
        }

        @JvmStatic
        public fun rememberNavController(
            navigators: Array<c5.C_2>,
            composer: Composer
        ): NavHostController {
            val composerImpl = composer as r_2
            composerImpl.c0(-312215566)
            val context = composerImpl.j(LocalContext) as Context
            val inputs = Arrays.copyOf(navigators, navigators.size)
            val restore = Eb.o(context, 3)
            val navController = q1.l_2.e(
                inputs,
                hj.c(8, n_2.p, restore),
                Jc.u_2(context, 3),
                composerImpl,
                72,
                4
            ) as NavHostController
            // This loop runs on every call, not only when q1.l_2.e first builds the controller, so
            // each navigator is handed to w.a each time the function runs.
            for (navigator in navigators) {
                navController.w.a(navigator)
            }
            composerImpl.p(false)
            return navController
        }

        @JvmStatic
        public fun approximateCapturedTypes(type: A_2, typeArguments: ArrayList<Lj.d_2>): A_2 {
            type.w().size
            typeArguments.size
            val projections = ArrayList<J_2>(typeArguments.size)
            for (typeArgument in typeArguments) {
                val upper = typeArgument.c
                val lower = typeArgument.b
                val parameter = typeArgument.a
                Gj.d_2.a.b(lower, upper)
                // Equal bounds, or a parameter declared IN_VARIANCE, keep the lower bound with the
                // single-argument J_2 constructor.
                val projection: J_2 = if (lower == upper || parameter.k() == g0_2.IN_VARIANCE) {
                    J_2(lower)
                } else if (h.D(lower) && parameter.k() != g0_2.IN_VARIANCE) {
                    J_2(upper, if (g0_2.OUT_VARIANCE != parameter.k()) g0_2.OUT_VARIANCE else g0_2.INVARIANT)
                } else if (h.w(upper) && upper.A()) {
                    J_2(lower, if (g0_2.IN_VARIANCE == parameter.k()) g0_2.INVARIANT else g0_2.IN_VARIANCE)
                } else {
                    // Every remaining case falls back to the upper bound, projected the same way
                    // as in the h.D branch.
                    J_2(upper, if (g0_2.OUT_VARIANCE != parameter.k()) g0_2.OUT_VARIANCE else g0_2.INVARIANT)
                }
                projections.add(projection)
            }
            return Fj.c.o(type, projections, null, 6)
        }

        @JvmStatic
        public fun setLogSessionId(format: MediaFormat, id: LogSessionId) {
            // The key is set only when k_2.z rejects the id; otherwise format is left untouched.
            if (!k_2.z(id)) {
                format.setString("log-session-id", id.stringId)
            }
        }

        @JvmStatic
        public fun toActionEvent(
            response: ActionResponse,
            renderContext: Q_2,
            actionRegistry: L6.f_2
        ): Y6.b_2? {
            val actionObject = (actionRegistry.c[response.type] as Function2<Any?, Any?, Any?>?) ?: return null
            val eventType = when (response.on) {
                "tap" -> Y6.a_2.TAP
                "longPress" -> Y6.a_2.LONG_PRESS
                "navigate" -> Y6.a_2.NAVIGATE
                else -> throw Ch.a_2("on property ${response.on} is unknown", 6)
            }

            val actionInstance = actionObject.invoke(response.config, renderContext) as L6.g_2
            return Y6.b_2(eventType, actionInstance)
        }

        @JvmStatic
        public fun toConversationAttributes(attributes: Qe.b_2): SalesIQConversationAttributes {
            // The constructor is positional, so the order here, with c_2 third and e before d,
            // decides which value lands in which attribute.
            return SalesIQConversationAttributes(
                attributes.a,
                attributes.b,
                attributes.c_2,
                attributes.e,
                attributes.d,
                attributes.f
            )
        }

        @JvmStatic
        public fun resolveSize(size: Ab.n_2, density: (() -> Number)?): ac.h {
            val sizeType = y_2.c(size.b)
            var result: ac.h?
            if (sizeType != 0) {
                result = null
                if (sizeType == 1 && density != null) {
                    // density is kept as a Float before scaling, so 2.75 stays 2.75.
                    val value = density.invoke().toFloat()
                    result = ac.h(Math.rint((size.a() * value).toDouble()).toFloat().toInt(), true)
                }
            } else {
                result = ac.h(-2, false)
            }
            return result ?: ac.h(-1, false)
        }

        @JvmStatic
        public fun writeParcelable(parcel: Parcel, value: Parcelable?) {
            if (value != null) {
                parcel.writeInt(1)
                value.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
        }

        @JvmStatic
        public fun createFontSpec(color: Long, fontSize: Float): F_2 = F_2(fontSize, W_2(color))

        @JvmStatic
        public fun renderWebView(component: Y6.r_2, modifier: Modifier, composer: Composer, changed: Int) {
            val composerImpl = composer as r_2
            composerImpl.d0(-546879842)
            val client = composerImpl.j(q_2.m) as WebChromeClient
            var cachedState = composerImpl.P()
            if (cachedState == m_2.a) {
                cachedState = h1.b_2.v(null)
                composerImpl.m0(cachedState)
            }
            val webViewState: Y0_2 = cachedState as a0_2
            val webView = webViewState.value as WebView?
            composerImpl.c0(-1302590367)
            // Runs only once webViewState holds a WebView; while it is still null this step is
            // skipped, and the c0 and p(false) calls around it run either way.
            if (webView != null) {
                h1.b_2.f(composerImpl, webView, P7.c(webView, component, null))
            }
            composerImpl.p(false)
            // component.e and component.c are passed as width and height to il.b_2.e, along with
            // Z6.c.FILL and the current Density, and that modifier is appended after the caller's
            // modifier.
            val width = component.e
            val height = component.c
            val density = composerImpl.j(androidx.compose.ui.platform.n0_2.h) as Density
            H0.c.a(
                modifier.then(il.b_2.e(t1.o.a, Z6.c.FILL, width, height, density)),
                null,
                p1.c.b(composerImpl, -578607736, P7.d_2(0, client, webViewState)),
                composerImpl,
                3072,
                6
            )
            // t() may return null, in which case nothing is stored; otherwise its d receives an
            // Ab.e_2 built from the same component, modifier and changed.
            val scope = composerImpl.t() ?: return
            scope.d = Ab.e_2(component, modifier, changed, 12)
        }

        @JvmStatic
        public fun captureFailureToast(
            toast: j7.g_2,
            debuggerState: U_2,
            composer: Composer,
            changed: Int
        ) {
            val boxScope = androidx.compose.foundation.layout.b_2.a
            val composerImpl = composer as r_2
            composerImpl.d0(-1329735649)
            val context = composerImpl.j(LocalContext) as Context
            var cachedInfo = composerImpl.P()
            val empty = m_2.a
            if (cachedInfo == empty) {
                val reason = toast.c
                // Reason 0 maps to -1 and skips the table. Any other reason is turned by y_2.c
                // into an index into Z_2.a, and only an entry of 1 produces a ToastInfo from the
                // two string resources.
                cachedInfo = if ((if (reason == 0) -1 else Z_2.a[y_2.c(reason)]) == 1) {
                    val title = context.getString(2131951899)
                    val description = context.getString(2131951898)
                    ToastInfo(title, description)
                } else {
                    null
                }
                composerImpl.m0(cachedInfo)
            }
            val toastInfo = cachedInfo as ToastInfo?
            val baseModifier = t1.o.a
            val modifier = boxScope.a(baseModifier)
            // interactionSource reuses the cached P() value unless it is the m_2.a sentinel, in
            // which case A5.c.f supplies one. toast.a and the "capture-failure-toast" tag go into
            // the same modifier chain.
            val interactionSource = composerImpl.P()
            H0.c.d(
                composerImpl,
                androidx.compose.ui.platform.J_2.J(
                    androidx.compose.foundation.a_2.d(
                        modifier,
                        (if (interactionSource == empty) A5.c.f(composerImpl) else interactionSource) as F0.k_2,
                        null, false, null, null, toast.a, 28
                    ),
                    "capture-failure-toast"
                )
            )
            // Visibility follows whether debuggerState.j.c.value is non-null, the same value
            // toastHost reads to choose this composable. X_2 receives toastInfo, which may be
            // null.
            androidx.compose.animation.b_2.c(
                debuggerState.j.c.value != null,
                androidx.compose.foundation.layout.a_2.m(boxScope.b(baseModifier, t1.c.L), 20),
                null, null, null,
                p1.c.b(composerImpl, 2080852551, X_2(debuggerState, toast, changed, toastInfo)),
                composerImpl,
                196608
            )
            val scope = composerImpl.t() ?: return
            // The stored p value carries 1 here and 2 in captureSuccessToast.
            scope.d = p(toast, debuggerState, changed, 1)
        }

        @JvmStatic
        public fun lazyList(
            modifier: Modifier,
            state: K0.C_2,
            slots: K0.e_2,
            contentPadding: H0.n0_2,
            flingBehavior: z0_2,
            userScrollEnabled: Boolean,
            overscrollEffect: B0.u_2,
            horizontalArrangement: H0.h,
            verticalArrangement: H0.f_2,
            content: Function1<*, *>,
            composer: Composer,
            changed: Int,
            changed1: Int,
        ) {
            val composerImpl = composer as r_2
            composerImpl.d0(708740370)
            // Bit masks record which arguments changed since the last composition.
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.f(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            // Each argument owns a 3-bit group, here mask 0x30 for state. When the caller left the
            // group at 0, f(state) picks 32 or 16, the values 4 and 2 shifted into this group; a
            // non-zero caller value is kept as given.
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.f(state)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                // When bit 0x200 of changed is set, slots is checked with h instead of f before
                // choosing 256 or 128.
                dirty = dirty or (if (if ((changed and 0x200) == 0) composerImpl.f(slots) else composerImpl.h(slots)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.f(contentPadding)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                // The constants false and true, not parameters, are checked in the 0x6000 and
                // 0x30000 groups, so those groups keep the positions the later masks read.
                dirty = dirty or (if (composerImpl.g(false)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composerImpl.g(true)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composerImpl.f(flingBehavior)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composerImpl.g(userScrollEnabled)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composerImpl.f(overscrollEffect)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composerImpl.f(horizontalArrangement)) 536870912 else 268435456)
            }
            // dirty1 holds the two arguments that do not fit in dirty: verticalArrangement under
            // mask 6 and content under mask 0x30.
            var dirty1 = if ((changed1 and 6) == 0) {
                changed1 or (if (composerImpl.f(verticalArrangement)) 4 else 2)
            } else {
                changed1
            }
            if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (composerImpl.h(content)) 32 else 16)
            }
            // 0x12492493 picks bit 0 and the lowest bit of each 3-bit group from bit 1 on, and
            // 306783378 is 0x12492492. So the second argument to S is false only when bit 0 is
            // clear, every group shows 2, and dirty1 under 0x13 equals 18. When S returns false,
            // V() in the else branch replaces the body.
            if (composerImpl.S(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x13) != 18)) {
                composerImpl.X()
                if ((changed and 1) != 0 && !composerImpl.A()) {
                    composerImpl.V()
                }
                composerImpl.q()
                // Shifting dirty right by 3 moves state's group from bits 4 to 6 down to bits 1 to
                // 3, so stateBits can use the same masks 0xe and 6 as the first group.
                val shifted = dirty shr 3
                val stateBits = shifted and 0xe
                val contentBits = stateBits or (dirty1 and 0x70)
                val latestContent = h1.b_2.y(content, composerImpl)
                // Worked for the state group: value 4 gives (4 and 6) == 4 and forces a rebuild.
                // Value 2 gives 2 xor 6 = 4, which is not above 4, so there is no rebuild. Value 0
                // gives 6 and defers to f(state).
                val stateChanged = (((contentBits and 0xe) xor 6) > 4 && composerImpl.f(state)) ||
                        (contentBits and 6) == 4
                var cachedProvider = composerImpl.P()
                val empty = m_2.a
                // contentBits also carries content's group from dirty1, but only state's group is
                // tested here, besides the empty-cache case.
                if (stateChanged || cachedProvider == empty) {
                    val policy = h1.T_2.H
                    val latestSlots = h1.b_2.q(policy, J0.l_2(latestContent, 1))
                    val providerState = h1.b_2.q(policy, B.a_2(8, latestSlots, state))
                    cachedProvider = J0.m_2(0, 1, Y0_2::class.java, providerState, "value", "getValue()Ljava/lang/Object;")
                    composerImpl.m0(cachedProvider)
                }
                val itemProvider = cachedProvider as s_2
                // (dirty shr 9) and 0x70 brings the group of the constant false down from mask
                // 0x6000 next to state's group, so semanticState is rebuilt when either differs.
                val semanticsBits = stateBits or ((dirty shr 9) and 0x70)
                val semanticsChanged = ((((semanticsBits and 0xe) xor 6) > 4 && composerImpl.f(state)) ||
                        (semanticsBits and 6) == 4) or
                        ((((semanticsBits and 0x70) xor 0x30) > 32 && composerImpl.g(false)) ||
                                (semanticsBits and 0x30) == 32)
                var cachedSemantics = composerImpl.P()
                if (semanticsChanged || cachedSemantics == empty) {
                    cachedSemantics = E_2(state)
                    composerImpl.m0(cachedSemantics)
                }
                val semanticState = cachedSemantics as E_2
                var cachedScope = composerImpl.P()
                if (cachedScope == empty) {
                    // The coroutine scope is created once from EmptyCoroutineContext and reused on
                    // every later call; no argument change rebuilds it.
                    cachedScope = h1.b_2.o(EmptyCoroutineContext, composerImpl)
                    composerImpl.m0(cachedScope)
                }
                val coroutineScope = cachedScope as CoroutineScope
                val graphicsContext = composerImpl.j(androidx.compose.ui.platform.n0_2.g) as A1.A_2
                // The prefetch strategy t0_2.a is passed only when the composition local n0_2.v
                // reads false; otherwise null is passed.
                val prefetchStrategy =
                    if (!(composerImpl.j(androidx.compose.ui.platform.n0_2.v) as Boolean)) t0_2.a else null
                // policyBits repacks the groups the measure policy depends on. dirty and 0x7fff0
                // keeps state through the constant true. dirty1 shl 18 moves verticalArrangement
                // from bits 1 to 3 up to 19 to 21. dirty shr 6 moves horizontalArrangement from
                // bits 28 to 30 down to 22 to 24.
                val policyBits = (dirty and 0x7fff0) or ((dirty1 shl 18) and 0x380000) or ((dirty shr 6) and 0x1c00000)
                val measureChanged =
                    ((((policyBits and 0x70) xor 0x30) > 32 && composerImpl.f(state)) || (policyBits and 0x30) == 32) or
                            ((((policyBits and 0x380) xor 0x180) > 256 && composerImpl.f(slots)) ||
                                    (policyBits and 0x180) == 256) or
                            ((((policyBits and 0x1c00) xor 0xc00) > 2048 && composerImpl.f(contentPadding)) ||
                                    (policyBits and 0xc00) == 2048) or
                            ((((0xe000 and policyBits) xor 0x6000) > 16384 && composerImpl.g(false)) ||
                                    (policyBits and 0x6000) == 16384)
                // f(graphicsContext) is always evaluated, so a different graphics context also
                // forces a new measure policy.
                val policyChanged =
                    ((((0x70000 and policyBits) xor 0x30000) > 131072 && composerImpl.g(true)) ||
                            (policyBits and 0x30000) == 131072) or measureChanged or
                            ((((policyBits and 0x380000) xor 0x180000) > 1048576 && composerImpl.f(verticalArrangement)) ||
                                    (policyBits and 0x180000) == 1048576) or
                            ((((policyBits and 0x1c00000) xor 0xc00000) > 8388608 && composerImpl.f(horizontalArrangement)) ||
                                    (policyBits and 0xc00000) == 8388608) or composerImpl.f(graphicsContext)
                var cachedPolicy = composerImpl.P()
                if (policyChanged || cachedPolicy == empty) {
                    // K0.p receives nine values. Any value added to this call needs a matching
                    // test in measureChanged or policyChanged, or the cached policy keeps the old
                    // one.
                    cachedPolicy = K0.p(
                        state, contentPadding, itemProvider, slots, horizontalArrangement,
                        verticalArrangement, coroutineScope, graphicsContext, prefetchStrategy
                    )
                    composerImpl.m0(cachedPolicy)
                }
                val measurePolicy = cachedPolicy as O_2
                val orientation = V0_2.Vertical
                val scrollModifier: Modifier
                // Both branches bracket their work between a b0 with its own key and p(false);
                // only the enabled branch creates and caches a K0.f_2 for state.
                if (userScrollEnabled) {
                    composerImpl.b0(27343139)
                    val scrollStateChanged = ((stateBits xor 6) > 4 && composerImpl.f(state)) || (shifted and 6) == 4
                    var cachedScroll = composerImpl.P()
                    if (scrollStateChanged || cachedScroll == empty) {
                        cachedScroll = K0.f_2(state)
                        composerImpl.m0(cachedScroll)
                    }
                    scrollModifier = androidx.compose.foundation.lazy.layout.a_2.a(
                        cachedScroll as K0.f_2, state.n, false, orientation
                    )
                    composerImpl.p(false)
                } else {
                    composerImpl.b0(27639344)
                    composerImpl.p(false)
                    scrollModifier = t1.o.a
                }
                // The modifier chain is the caller's modifier, then state.k and state.l, then the
                // a_2.b layer with itemProvider and semanticState. After that come the scroll
                // modifier and state.m.k, and finally a_2.l with flingBehavior, state.f and
                // overscrollEffect. Orientation is always Vertical.
                H_2.d(
                    itemProvider,
                    androidx.compose.foundation.a_2.l(
                        androidx.compose.foundation.lazy.layout.a_2.b(
                            modifier.then(state.k).then(state.l),
                            itemProvider, semanticState, orientation, userScrollEnabled, false
                        ).then(scrollModifier).then(state.m.k),
                        state, orientation, userScrollEnabled, false, flingBehavior, state.f, false,
                        overscrollEffect, null
                    ),
                    state.o,
                    measurePolicy,
                    composerImpl,
                    0
                )
            } else {
                composerImpl.V()
            }
            // When t() returns a scope, its d gets a K0.g_2 holding every argument plus changed
            // and changed1.
            val scope = composerImpl.t()
            if (scope != null) {
                scope.d = K0.g_2(
                    modifier, state, slots, contentPadding, flingBehavior, userScrollEnabled,
                    overscrollEffect, horizontalArrangement, verticalArrangement, content, changed, changed1
                )
            }
        }

        @JvmStatic
        public fun captureSuccessToast(
            toast: j7.h,
            debuggerState: U_2,
            composer: Composer,
            changed: Int
        ) {
            val boxScope = androidx.compose.foundation.layout.b_2.a
            val composerImpl = composer as r_2
            composerImpl.d0(214105553)
            val baseModifier = t1.o.a
            val modifier = boxScope.a(baseModifier)
            val interactionSource = composerImpl.P()
            H0.c.d(
                composerImpl,
                androidx.compose.ui.platform.J_2.J(
                    androidx.compose.foundation.a_2.d(
                        modifier,
                        (if (interactionSource == m_2.a) A5.c.f(composerImpl) else interactionSource) as F0.k_2,
                        null, false, null, null, toast.b, 28
                    ),
                    "capture-success-toast"
                )
            )
            androidx.compose.animation.b_2.c(
                debuggerState.j.c.value != null,
                androidx.compose.foundation.layout.a_2.m(boxScope.b(baseModifier, t1.c.L), 20),
                null, null, null,
                p1.c.b(composerImpl, -670273543, i_2(debuggerState, toast, changed)),
                composerImpl,
                196608
            )
            val scope = composerImpl.t() ?: return
            scope.d = p(toast, debuggerState, changed, 2)
        }

        @JvmStatic
        public fun toastHost(debuggerState: U_2, composer: Composer, changed: Int) {
            val composerImpl = composer as r_2
            composerImpl.d0(86645620)
            val toast = debuggerState.j.c.value as j7.i_2?
            if (toast is j7.h) {
                composerImpl.c0(-282633944)
                captureSuccessToast(toast, debuggerState, composerImpl, 518)
                composerImpl.p(false)
            } else if (toast is j7.g_2) {
                composerImpl.c0(-282633845)
                captureFailureToast(toast, debuggerState, composerImpl, 518)
                composerImpl.p(false)
            } else if (toast == null) {
                composerImpl.c0(-282633765)
                composerImpl.p(false)
            } else {
                composerImpl.c0(-282633755)
                composerImpl.p(false)
            }
            val scope = composerImpl.t() ?: return
            scope.d = G7.e_2(debuggerState, changed, 15)
        }

        @JvmStatic
        public fun createNavController(context: Context): NavHostController = NavHostController(context).apply {
            w.a(androidx.navigation.compose.f_2(w))
            w.a(androidx.navigation.compose.h())
            w.a(androidx.navigation.compose.l_2())
        }

        @JvmStatic
        public fun copyHeaders(target: Gh.o, builder: Gh.o) {
            for (entry in builder.d() as Set<Map.Entry<*, *>>) {
                target.A(entry.key as String, entry.value as List<String>)
            }
        }

        @JvmStatic
        public fun computeTypeBounds(type: A_2): Lj.a_2 {
            if (Fj.c.j(type)) {
                val lowerBounds = computeTypeBounds(Fj.c.k(type))
                val upperBounds = computeTypeBounds(Fj.c.y(type))
                // The lower result joins Fj.c.k of the lower side of k(type)'s bounds with Fj.c.y
                // of the lower side of y(type)'s bounds. The upper result does the same with the b
                // fields, and Fj.c.g combines each with type.
                val lower = Fj.c.g(Fj.f_2.g(Fj.c.k(lowerBounds.a as A_2), Fj.c.y(upperBounds.a as A_2)), type)
                val upper = Fj.c.g(Fj.f_2.g(Fj.c.k(lowerBounds.b as A_2), Fj.c.y(upperBounds.b as A_2)), type)
                return Lj.a_2(lower, upper)
            }
            val typeConstructor = type.z()
            if (type.z() is sj.b_2) {
                val projection = (typeConstructor as sj.b_2).projection
                val projectedType = d0_2.i(projection.b(), type.A())
                // Ordinal 1 pairs the projected type as lower with U(type).n() as upper. Ordinal 2
                // pairs U(type).m() as lower with the projected type as upper. Any other ordinal
                // throws AssertionError.
                val ordinal = projection.a().ordinal
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw AssertionError("Only nontrivial projections should have been captured, not: $projection")
                    }
                    val nothingType = d0_2.i(com.bumptech.glide.d_2.U(type).m(), type.A())
                    return Lj.a_2(nothingType, projectedType)
                }
                return Lj.a_2(projectedType, com.bumptech.glide.d_2.U(type).n())
            }
            if (type.w().isNotEmpty() && type.w().size == typeConstructor.parameters.size) {
                val lowerArguments = ArrayList<Lj.d_2>()
                val upperArguments = ArrayList<Lj.d_2>()
                val arguments = type.w()
                val parameters = typeConstructor.parameters
                for (pair in arguments.zip(parameters)) {
                    val projection = pair.first as Fj.U_2
                    val parameter = pair.second as T_2
                    val variance = parameter.k()
                    // projection.c() forces OUT_VARIANCE; otherwise Fj.a0_2.b merges the
                    // parameter's variance with the projection's. Ordinal 0 makes both bounds the
                    // argument, 1 takes the upper bound from vj.d_2.e(parameter).n(), and 2 takes
                    // the lower bound from its m().
                    val ordinal = (if (projection.c()) g0_2.OUT_VARIANCE else Fj.a0_2.b(variance, projection.a())).ordinal
                    val typeArgument = when (ordinal) {
                        0 -> Lj.d_2(parameter, projection.b(), projection.b())
                        1 -> Lj.d_2(parameter, projection.b(), vj.d_2.e(parameter).n())
                        2 -> Lj.d_2(parameter, vj.d_2.e(parameter).m(), projection.b())
                        else -> throw mi.p(0)
                    }
                    // Arguments with projection.c() go unchanged into both lists and are not
                    // recursed into.
                    if (projection.c()) {
                        lowerArguments.add(typeArgument)
                        upperArguments.add(typeArgument)
                        continue
                    }
                    val lowerBound = computeTypeBounds(typeArgument.b)
                    val upperBound = computeTypeBounds(typeArgument.c)
                    val parameterOfArgument = typeArgument.a
                    // The lower list pairs lowerBound.b with upperBound.a, the narrowest range,
                    // while the upper list pairs lowerBound.a with upperBound.b, the widest.
                    // approximateCapturedTypes reads field b as the lower bound and c as the
                    // upper.
                    lowerArguments.add(Lj.d_2(parameterOfArgument, lowerBound.b as A_2, upperBound.a as A_2))
                    upperArguments.add(Lj.d_2(parameterOfArgument, lowerBound.a as A_2, upperBound.b as A_2))
                }
                // If any lower argument fails Gj.d_2.a.b for its two bounds, the lower result is
                // U(type).m() instead of an approximation; the upper result is always
                // approximated.
                val hasInconsistentArgument = lowerArguments.any { !Gj.d_2.a.b(it.b, it.c) }
                val lower: A_2 = if (hasInconsistentArgument) {
                    com.bumptech.glide.d_2.U(type).m()
                } else {
                    approximateCapturedTypes(type, lowerArguments)
                }
                val upper = approximateCapturedTypes(type, upperArguments)
                return Lj.a_2(lower, upper)
            }
            return Lj.a_2(type, type)
        }

        @JvmStatic
        public fun toKClassType(typeInfo: Lh.a_2): Lh.a_2 {
            val type = typeInfo.b!!
            val kotlinType = type.arguments[0].type!!
            return Lh.a_2(kotlinType.classifier as KClass<*>, kotlinType)
        }

        @JvmStatic
        public fun readKotlinMetadata(klass: Class<*>): Ui.b_2? {
            val visitor = ij.f_2()
            visitor.p = null
            visitor.B = null
            visitor.G = 0
            visitor.H = null
            visitor.I = null
            visitor.J = null
            visitor.K = null
            visitor.L = null

            for (annotation in klass.declaredAnnotations) {
                val annotationClass = annotation.annotationClass.java
                val classId = Vi.c.a(annotationClass)
                val fqName = classId.b()
                // Annotations whose fqName is Yi.y_2.a go to ij.d_2 with 0, and those with
                // Yi.y_2.o go to g3.a_2. Other classes are looked up in ij.f_2.N only while
                // ij.f_2.M is false and K is still unset, so the first matching entry fixes K.
                val argumentVisitor: hj.l_2? = if (fqName == Yi.y_2.a) {
                    ij.d_2(visitor, 0)
                } else if (fqName == Yi.y_2.o) {
                    g3.a_2(visitor, 9)
                } else if (!ij.f_2.M && visitor.K == null) {
                    // Legacy annotations give the kind by their class.
                    val kind = ij.f_2.N[classId] as ij.a_2?
                    if (kind != null) {
                        visitor.K = kind
                        ij.d_2(visitor, 1)
                    } else {
                        null
                    }
                } else {
                    null
                }
                if (argumentVisitor != null) {
                    I5.u_2.b0(argumentVisitor, annotation, annotationClass)
                }
            }

            val abiStability = nj.f_2.g

            var header: j0_2? = null
            if (visitor.K != null && visitor.p != null) {
                val versionArray = visitor.p
                // Bit 8 of G is passed as the strict flag when the version is built.
                val isStrict = (visitor.G and 8) != 0
                val metadataVersion = nj.f_2(versionArray, isStrict)
                var skip = false
                // A version that fails b against nj.f_2.g moves H into J and clears H, and the
                // header is still built. A passing version with kind CLASS, FILE_FACADE or
                // MULTIFILE_CLASS_PART and no H is skipped, so the method returns null.
                if (!metadataVersion.b(abiStability)) {
                    visitor.J = visitor.H
                    visitor.H = null
                } else {
                    val kind = visitor.K
                    if ((kind == ij.a_2.CLASS || kind == ij.a_2.FILE_FACADE || kind == ij.a_2.MULTIFILE_CLASS_PART) &&
                        visitor.H == null
                    ) {
                        skip = true
                    }
                }
                if (!skip) {
                    val strings = visitor.L
                    if (strings != null) {
                        nj.a_2.a(strings)
                    }
                    header = j0_2(
                        visitor.K,
                        metadataVersion,
                        visitor.H,
                        visitor.J,
                        visitor.I,
                        visitor.B,
                        visitor.G
                    )
                }
            }
            if (header == null) {
                return null
            }
            return Ui.b_2(klass, header)
        }

        @JvmStatic
        public fun createKotlinType(
            classifier: KClassifier,
            arguments: List<KTypeProjection>,
            isMarkedNullable: Boolean,
            annotations: List<Annotation>,
        ): Ji.n0_2 {
            val container = classifier as? Ji.z_2
            if (container != null) {
                val descriptor = container.descriptor
                if (descriptor != null) {
                    val typeConstructor = descriptor.H()
                    val parameters = typeConstructor.parameters
                    if (parameters.size != arguments.size) {
                        throw IllegalArgumentException(
                            "Class declares ${parameters.size} type parameters, but ${arguments.size} were provided."
                        )
                    }
                    val typeAttributes = if (annotations.isEmpty()) M_2.G else M_2.G
                    val typeParameters = typeConstructor.parameters
                    val projections = arguments.mapIndexed { index, kotlinTypeProjection ->
                        val type = (kotlinTypeProjection.type as Ji.n0_2?)?.p
                        when (kotlinTypeProjection.variance) {
                            KVariance.INVARIANT -> J_2(type!!, g0_2.INVARIANT)
                            KVariance.IN -> J_2(type!!, g0_2.IN_VARIANCE)
                            KVariance.OUT -> J_2(type!!, g0_2.OUT_VARIANCE)
                            null -> J_2(typeParameters[index] as T_2)
                        }
                    }
                    val simpleType = Fj.f_2.o(typeAttributes, typeConstructor, projections, isMarkedNullable)
                    return Ji.n0_2(simpleType, null)
                }
            }
            throw q0_2("Cannot create type for an unsupported classifier: $classifier (${classifier.javaClass})")
        }

        @JvmStatic
        public fun buildVersionMap(appVersion: Long): zc.g_2 {
            val platformSelector: String = when {
                UAirship.i().q.c() == 1 -> "amazon"
                else -> "android"
            }
            val platformSelectorMap: MutableMap<String, zc.g_2> = HashMap()
            val versionSelectorMap: MutableMap<String, zc.g_2> = HashMap()

            val appVersionInfo = zc.g_2.L(appVersion)
            if (appVersionInfo == null) {
                versionSelectorMap.remove("version")
            } else {
                val appVersionValue: zc.g_2 = appVersionInfo.a()
                if (appVersionValue.v()) {
                    versionSelectorMap.remove("version")
                } else {
                    versionSelectorMap["version"] = appVersionValue
                }
            }
            val versionSelectorValue: zc.g_2 = zc.c(versionSelectorMap).a()
            if (versionSelectorValue.v()) {
                platformSelectorMap.remove(platformSelector)
            } else {
                platformSelectorMap[platformSelector] = versionSelectorValue
            }

            return zc.g_2.L(zc.c(platformSelectorMap))
        }

        @JvmStatic
        public suspend fun isNotificationPermissionGranted(
            pushManager: Tc.k_2,
            fallback: Mc.d_2
        ): Boolean {
            pushManager.e.o("com.urbanairship.push.USER_NOTIFICATIONS_ENABLED", true)
            val result = pushManager.k.f(Mc.a_2.DISPLAY_NOTIFICATIONS, false, fallback) as Mc.e_2
            pushManager.o()
            return result.a == Mc.f_2.GRANTED
        }

        @JvmStatic
        @Throws(zc.a_2::class)
        public fun parseFailureTimezone(json: zc.g_2): Ib.S_2 {
            val value = A5.c.r("value", "requireMap(...)", json)
            val typeString = value.g("type")
            val type: P_2 = try {
                P_2.K.first { it.p == typeString.C() }
            } catch (e: NoSuchElementException) {
                throw zc.a_2(A5.c.l("Invalid failure timezone type ", typeString), e)
            }
            return when (type.ordinal) {
                0 -> Ib.Q_2.B
                1 -> Ib.M_2.B
                2 -> {
                    val map = A5.c.r("value", "requireMap(...)", json)
                    // For ordinal 2, every entry of "identifiers" is read with C().
                    // "fallback_seconds_from_utc" is optional; when present it becomes an Rj.b_2
                    // of that many seconds, otherwise null.
                    val identifiers = map
                        .g("identifiers")
                        .A()
                        .map { it.C() }
                    val fallbackSeconds = map.b("fallback_seconds_from_utc")
                    val fallbackUtcOffset = if (fallbackSeconds != null) {
                        Rj.b_2(Uh.b_2.e0(fallbackSeconds.g(0), Rj.d_2.SECONDS))
                    } else {
                        null
                    }
                    val failureModeJson = map.g("on_failure")
                    val failureMode: Ib.K_2 = try {
                        Ib.K_2.H.first { it.p == failureModeJson.C() }
                    } catch (e: NoSuchElementException) {
                        throw zc.a_2(A5.c.l("Invalid failure mode ", failureModeJson), e)
                    }
                    L_2(identifiers, fallbackUtcOffset, failureMode)
                }
                else -> throw mi.p(0)
            }
        }

        @JvmStatic
        @Throws(zc.a_2::class)
        public fun parseFormDefinition(json: zc.c): x_2 {
            val identifierJson = json.b("id") ?: throw zc.a_2("Missing required field: 'id'", 0)
            val identifier = identifierJson.y()
            val platformJson = json.b("platform") ?: throw zc.a_2("Missing required field: 'platform'", 0)
            val platform = platformJson.y()
            val formType: G3.h = if (platform == "sms") {
                val optionsJson = json.b("registration_options")
                    ?: throw zc.a_2("Missing required field: 'registration_options'", 0)
                val options = optionsJson.x()
                    ?: throw NullPointerException("null cannot be cast to non-null type com.urbanairship.json.JsonMap")
                Oc.p(Y.f_2.q(options))
            } else {
                if (platform != "email") {
                    throw zc.a_2("Invalid registration type: $platform", 0)
                }
                val optionsJson = json.b("registration_options")
                    ?: throw zc.a_2("Missing required field: 'registration_options'", 0)
                val options = optionsJson.x()
                    ?: throw NullPointerException("null cannot be cast to non-null type com.urbanairship.json.JsonMap")
                // For email, placeholder_text and properties are optional, while address_label and
                // resend are required and resend must be a map.
                val placeholder = options.b("placeholder_text")?.y()
                val addressLabelJson = options.b("address_label")
                    ?: throw zc.a_2("Missing required field: 'address_label'", 0)
                val addressLabel = addressLabelJson.y()
                val properties = options.b("properties")?.x()
                val resendJson = options.b("resend") ?: throw zc.a_2("Missing required field: 'resend'", 0)
                val resend = resendJson.x()
                    ?: throw NullPointerException("null cannot be cast to non-null type com.urbanairship.json.JsonMap")
                val resendOptions = com.bumptech.glide.d_2.P(resend)
                val errorMessages = O.d_2.u(gj.r_2.y("error_messages", options))
                Oc.o(Oc.r_2(placeholder, addressLabel, properties, resendOptions, errorMessages))
            }
            val displayJson = json.b("display") ?: throw zc.a_2("Missing required field: 'display'", 0)
            val displayMap = displayJson.x()
                ?: throw NullPointerException("null cannot be cast to non-null type com.urbanairship.json.JsonMap")
            val display = A5.b_2.L(displayMap)
            val addJson = json.b("add") ?: throw zc.a_2("Missing required field: 'add'", 0)
            val addMap = addJson.x()
                ?: throw NullPointerException("null cannot be cast to non-null type com.urbanairship.json.JsonMap")
            val add = K.h.D(addMap)
            val removeJson = json.b("remove") ?: throw zc.a_2("Missing required field: 'remove'", 0)
            val removeMap = removeJson.x()
                ?: throw NullPointerException("null cannot be cast to non-null type com.urbanairship.json.JsonMap")
            val remove = com.bumptech.glide.c.w(removeMap)
            val emptyMessage = json.b("empty_message")?.y()
            val conditions = Uh.b_2.V(json.e("conditions"))

            return x_2(identifier, formType, display, add, remove, emptyMessage, conditions)
        }

        @JvmStatic
        public fun parseExperimentResult(json: zc.c): bc.h? {
            return try {
                val allExperiments = json.g("allEvaluatedExperimentsMetadata").w().c().map { it.x() }
                val channelIdJson = json.b("channelId") ?: throw zc.a_2("Missing required field: 'channelId'")
                val channelId = channelIdJson.y()
                val contactIdJson = json.b("contactId") ?: throw zc.a_2("Missing required field: 'contactId'")
                val contactId = contactIdJson.y()
                val matchedExperimentId = json.b("matchedExperimentId")?.y()
                val isMatchingJson = json.b("isMatching") ?: throw zc.a_2("Missing required field: 'isMatching'")
                val isMatching = isMatchingJson.d(false)
                bc.h(channelId, contactId, matchedExperimentId, isMatching, allExperiments)
            } catch (e: zc.a_2) {
                UALog.e(e, bc.e_2.G)
                null
            }
        }

        @JvmStatic
        public fun getResourceName2(drawableResId: Int, context: Context): String {
            if (drawableResId <= 16777215) {
                return drawableResId.toString()
            }

            return try {
                context.resources.getResourceName(drawableResId)
            } catch (e: Resources.NotFoundException) {
                drawableResId.toString()
            }
        }

        @JvmStatic
        public fun buildFileName(fileName: String, time: String): String {
            val regex = Regex("\\(")
            var name = M.r_2.j("\\)", regex.replace(fileName, ""), "")
            val colonRegex = Regex(":")
            name = colonRegex.replace(name, "-")
            name = name.replace(' ', '_')
            val indexOfDot: Int = name.lastIndexOf(".")
            if (fa.u_2.n(indexOfDot, 0)) {
                val fileType: String = name.substring(indexOfDot + 1)
                val baseName: String = name.substring(0, indexOfDot)
                return baseName + "_" + time + "." + fileType
            }
            return M.r_2.i(name, time, '_')
        }

        @JvmStatic
        public fun asSequence(destination: c5.u_2): Sequence<*> =
            Qj.r_2.g(destination, c5.b_2.M).asSequence()
    }
}
