/*
 * Adapts one object to many unrelated callback interfaces, and the integer kind fixed at
 * construction chooses how each callback behaves. Each method that switches on kind runs only the
 * branch for that value, or its default branch; the secondary constructors fix kind to 22 and 27.
 * Methods without a switch behave the same for every kind. The callbacks cover shader error
 * logging, numeric curves, window insets, extractor creation, player listener events,
 * instrumentation completion, a failing completer, cast state, request headers and turning HTTP
 * responses into results. No callback reads or writes the object's fields, so the calls can come
 * in any order.
 */
package app.media

import B1.i_2
import Fc.w0_2
import G3.f0_2
import G3.y0_2
import G4.u_2
import H.A_2
import H4.d_2
import J3.q_2
import N3.K_2
import O.X0_2
import O.p0_2
import android.content.Context
import android.view.View
import androidx.concurrent.futures.j_2
import androidx.concurrent.futures.k_2
import androidx.core.view.E0_2
import androidx.core.view.x_2
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.InstrumentManager
import com.google.android.gms.cast.framework.CastStateListener
import ec.t_2
import headers.HeadersProvider
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.reflect.KClass
import m4.r_2
import ni.h

/**
 * One instance can be handed to several registries, and a kind that a method does not name never
 * fails there: it falls to that method's else branch, or for b() to returning the input unchanged.
 */
class CallbackDispatcher(val kind : Int) : i_2, x_2, CastStateListener, t_2, r_2, k_2<Any?>, FeatureManager.Callback, HeadersProvider, K_2<Any?>,
    v.a_2<Any?, Any?>, q_2, MethodChannel.MethodCallHandler {

    /** Set once the background handler is stopped; no engine is started after that. */
    @JvmField
    val stopped = AtomicBoolean(false)

    /** The context the background engine is started in. */
    @JvmField
    var context: Context? = null

    /** The background engine, once started. */
    @JvmField
    var engine: FlutterEngine? = null

    /** The background channel, on which this handles the background side's calls. */
    @JvmField
    var channel: MethodChannel? = null

    constructor(headersApplier: A_2, formSubmitHandler : h) : this(22)

    constructor(useCase: X0_2) : this(27)

    override fun a(exception: y0_2) {
        when (kind) {
            24 -> {
                // Only kind 24 logs under the BaseGlShaderProgram tag; every other kind, including
                // 22 and 27, uses the DebugViewShaderProgram tag, and the exception is passed
                // along with the message.
                J3.a_2.t("BaseGlShaderProgram", "Exception caught by default BaseGlShaderProgram errorListener.", exception)
            }
            else -> {
                J3.a_2.t("DebugViewShaderProgram", "Exception caught by errorListener.", exception)
            }
        }
    }

    /**
     * Kind picks the curve: kinds 3 to 6 delegate to B1.d_2 with its c or d value, kinds 1 and 2
     * compute a piecewise curve inline, and any other kind returns the input unchanged.
     */
    override fun b(value: Double): Double {
        when (kind) {
            3 -> {
                return B1.d_2.b(B1.d_2.c, value)
            }
            4 -> {
                return B1.d_2.a(B1.d_2.c, value)
            }
            5 -> {
                return B1.d_2.d(B1.d_2.d, value)
            }
            6 -> {
                return B1.d_2.c(B1.d_2.d, value)
            }
            1 -> {
                // The curve works on the magnitude and copySign restores the sign at the end, so
                // for kinds 1 and 2 b(-x) equals -b(x).
                val absValue = if (value < 0) -value else value
                // At or above the threshold the power branch applies; for example 0.5 gives
                // (0.5^0.41667 - 0.05213) / 0.94787, about 0.7354.
                val result = if (absValue >= 0.0031308049535603718) {
                    (Math.pow(absValue, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
                } else {
                    // Below the threshold the curve is linear: 0.001 becomes 0.001 / 0.0774, about
                    // 0.01292.
                    absValue / 0.07739938080495357
                }
                return Math.copySign(result, value)
            }
            // Kind 2 inverts kind 1: its threshold 0.04045 is kind 1's threshold divided by
            // 0.0774, and feeding 0.7354 back through this power branch gives about 0.5.
            2 -> {
                val absValue = if (value < 0) -value else value
                val result = if (absValue >= 0.04045) {
                    Math.pow(0.9478672985781991 * absValue + 0.05213270142180095, 2.4)
                } else {
                    absValue * 0.07739938080495357
                }
                return Math.copySign(result, value)
            }
            else -> {
                return value
            }
        }
    }

    override fun onApplyWindowInsets(v: View, insets: E0_2): E0_2 {
        // Takes the insets selected by mask 519 and applies their a, b, c and d values as left,
        // top, right and bottom padding, replacing the view's earlier padding.
        val imes = insets.a.g(519)
        v.setPadding(imes.a, imes.b, imes.c, imes.d)
        // Returns the shared E0_2.b value, not the insets that were passed in.
        return E0_2.b
    }

    /**
     * Each call builds a new one-element array holding a new extractor: kind 14 gets a u_2 built
     * from J4.k_2.s6 and 16, and every other kind gets a d_2.
     */
    override fun createExtractors(): Array<m4.o> {
        when (kind) {
            14 -> return arrayOf<m4.o>(u_2(J4.k_2.s6, 16))
        }
        return arrayOf<m4.o>(d_2())
    }

    /**
     * The argument must be an f0_2 listener, or the cast throws ClassCastException; kind 28
     * reports a player error, and every other kind reports the first rendered frame.
     */
    override fun invoke(v: Any?) {
        when (kind) {
            28 -> {
                val listener = v as f0_2
                listener.onPlayerError(O3.l_2(2, O3.K_2(1), 1003))
            }
            else -> {
                val listener = v as f0_2
                listener.onRenderedFirstFrame()
            }
        }
    }

    /**
     * Forwards the completion flag to one of three InstrumentManager handlers: b for kind 17, a
     * for kind 18 and c for any other kind.
     */
    override fun onCompleted(successful: Boolean) {
        when (kind) {
            17 -> {
                InstrumentManager.b(successful)
            }
            18 -> {
                InstrumentManager.a(successful)
            }
            else -> {
                InstrumentManager.c(successful)
            }
        }
    }

    override fun attachCompleter(completer: j_2<Any?>): Any {
        // Fails the completer at once with IllegalStateException, so its outcome is always that
        // failure and never a value. The returned string is fixed and does not depend on the
        // completer.
        completer.d(
            IllegalStateException(
                "Expedited WorkRequests require a ListenableWorker to provide an " +
                        "implementation for`getForegroundInfoAsync()`"
            )
        )
        return "default failing getForegroundInfoAsync"
    }

    override fun onCastStateChanged(state: Int) {
        // Passes the new state to y0.c.q with a message prefix and the DefaultBunnyPlayer tag, the
        // same for every kind.
        y0.c.q(state, "onCastStateChanged: ", "DefaultBunnyPlayer")
    }

    override fun apply(v: Any?): Any? {
        val items = v as List<*>
        var config = p0_2.C

        return null
    }

    override fun getHeaders(): Map<String, String> {
        // Builds a new single-entry map with a fixed Referer value on each call, the same for
        // every kind.
        return mapOf("Referer" to "https://iframe.mediadelivery.net/")
    }

    /**
     * Turns a status, headers and body into a result chosen by kind, and each branch gives null
     * when H3.h.D rejects the status.
     */
    @Throws(zc.a_2::class)
    override fun c(status: Int, headers: LinkedHashMap<*, *>, body: String?): Any? {
        when (kind) {
            // Kind 12 parses the body as an object and builds a w0_2 from its required user_id and
            // password fields, throwing zc.a_2 if either field is missing.
            12 -> {
                val result: w0_2?
                if (H3.h.D(status)) {
                    val jsonMap = zc.g_2.z(body).B()
                    val fieldUserId: String = run {
                        val existingContent = jsonMap.b("user_id") ?: throw zc.a_2("Missing required field: 'user_id'", 0)
                        // returnTypeClass is fixed to String::class, so the first branch matches
                        // and the field's y() value is used.
                        val returnTypeClass: KClass<*> = String::class
                        when {
                            returnTypeClass == String::class -> existingContent.y()
                            returnTypeClass == CharSequence::class -> existingContent.y()
                            returnTypeClass == Boolean::class -> existingContent.d(false) as String
                            returnTypeClass == Long::class -> existingContent.q(0L) as String
                            returnTypeClass == ULong::class -> existingContent.q(0L).toULong() as String
                            returnTypeClass == Double::class -> existingContent.e(0.0) as String
                            returnTypeClass == Float::class -> existingContent.f(0f) as String
                            returnTypeClass == java.lang.Integer::class -> existingContent.g(0) as String
                            returnTypeClass == UInt::class -> existingContent.g(0).toUInt() as String
                            returnTypeClass == zc.b_2::class -> existingContent.w() as String
                            returnTypeClass == zc.c::class -> existingContent.x() as String
                            returnTypeClass == zc.g_2::class -> existingContent as String
                            else -> throw zc.a_2("Invalid type 'String' for field 'user_id'", 0)
                        }
                    }
                    // Password is read the same way as user_id. Because user_id is checked first,
                    // a body missing both fields raises the user_id error.
                    val fieldPassword: String = run {
                        val existingContent = jsonMap.b("password") ?: throw zc.a_2("Missing required field: 'password'", 0)
                        val returnTypeClass: KClass<*> = String::class
                        when {
                            returnTypeClass == String::class -> existingContent.y()
                            returnTypeClass == CharSequence::class -> existingContent.y()
                            returnTypeClass == Boolean::class -> existingContent.d(false) as String
                            returnTypeClass == Long::class -> existingContent.q(0L) as String
                            returnTypeClass == ULong::class -> existingContent.q(0L).toULong() as String
                            returnTypeClass == Double::class -> existingContent.e(0.0) as String
                            returnTypeClass == Float::class -> existingContent.f(0f) as String
                            returnTypeClass == java.lang.Integer::class -> existingContent.g(0) as String
                            returnTypeClass == UInt::class -> existingContent.g(0).toUInt() as String
                            returnTypeClass == zc.b_2::class -> existingContent.w() as String
                            returnTypeClass == zc.c::class -> existingContent.x() as String
                            returnTypeClass == zc.g_2::class -> existingContent as String
                            else -> throw zc.a_2("Invalid type 'String' for field 'password'", 0)
                        }
                    }

                    result = w0_2(fieldUserId, fieldPassword)
                } else {
                    result = null
                }
                return result
            }
            13 -> {
                // Kind 13 returns the A() value of the parsed body's messages entry. Unlike the
                // default branch, it passes body to the parser without first checking it for null.
                return if (H3.h.D(status)) zc.g_2.z(body).x().e("messages").A() else null
            }
            else -> {
                // Any other kind needs an accepted status and a non-null body, then converts the
                // parsed JSON with Kb.b_2.a; if parsing yields null, the result is null too.
                if (H3.h.D(status) && body != null) {
                    val json = zc.g_2.z(body)
                    if (json != null) {
                        return Kb.b_2.a(json)
                    }
                }
                return null
            }
        }
    }

    /** The code shows no method that the background side calls; each is answered as not implemented. */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        result.notImplemented()
    }
}
