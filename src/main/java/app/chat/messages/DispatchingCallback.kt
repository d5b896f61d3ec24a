/*
 * Routes callbacks from many unrelated single-method interfaces to a target object chosen at
 * construction. The integer kind selects the behaviour in accept, invoke, onActivityResult and
 * onApplyWindowInsets, and the other overrides ignore it. Each override casts target to the type
 * it expects, so an instance only works through an interface whose cast matches its target. If the
 * cast does not match, the `as` throws at call time. Apart from the two constructor fields no
 * state is kept here, so one instance can be called any number of times.
 */
package app.chat.messages

import G3.V
import G3.X_2
import G3.b0_2
import G3.f0_2
import G3.u0_2
import G3.y0_2

import N3.c0
import N3.s0_2

import O.A0_2
import O.K0_2
import O.o0

import U.m0_2
import U.n0_2

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.concurrent.futures.j_2
import androidx.concurrent.futures.k_2
import androidx.core.view.x_2 as OnApplyWindowInsetsListener
import androidx.core.view.W_2
import androidx.core.view.E0_2 as WindowInsetsCompat
import androidx.core.view.p0_2
import androidx.core.view.q0_2
import androidx.core.view.r0_2
import androidx.core.view.t0_2

import com.google.common.util.concurrent.ListenableFuture
import com.urbanairship.UALog
import com.urbanairship.permission.PermissionsActivity
import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.messages.ui.activities.MobilistenImageViewerActivity

import ha.g0_2

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class DispatchingCallback(@JvmField val target: Any?, @JvmField val kind: Int) :
    k.b_2<Any?>, o0, OnApplyWindowInsetsListener, J3.q_2, Fb.w_2, K3.w_2, Tb.a_2<Any?>, J3.h<Any?>, T2.p,
    Y4.A_2, s0_2, k_2<Any?>, m0_2 {

    /**
     * The first argument is ignored, so this builds the same object as the primary constructor.
     */
    constructor(eventTime: P3.a_2?, target: Any?, kind: Int) : this(target, kind)

    /**
     * Kind 14 marks a wrapped no-argument function, which perform later calls. The cast requires
     * the function to be a Lambda subclass, and any other Function0 throws here.
     */
    constructor(function: Function0<*>) : this(function as Lambda<*>, 14)

    override fun a(update: y0_2) {
        val player = (target as Jc.q_2).B as c0
        // The update is not applied on the caller's thread. A task built from player and update is
        // handed to f's execute.
        player.f.execute(D8.b_2(25, player, update))
    }

    /**
     * Kind 12 turns a J4.b_2 entry into a sample on the extractor, and every other kind passes the
     * entry straight to ha.c0.c.
     */
    override fun accept(value: Any?) {
        when (kind) {
            12 -> {
                val extractor = target as J4.i_2
                val entry = value as J4.b_2
                val startTime = entry.b
                val items: g0_2 = entry.a
                val encoded: ByteArray = Ik.m_2.n(entry.c, items)
                val sample = J4.h(startTime, encoded)
                // The sample is appended to c_2 in every case, even when the check below does not
                // write it out.
                extractor.c_2.add(sample)
                val threshold = extractor.j
                // Written out right away when no threshold is set or the entry reaches it
                if (threshold == -9223372036854775807L || entry.d >= threshold) {
                    extractor.e(sample)
                }
            }
            else -> (target as ha.c0).c(value as J4.b_2)
        }
    }

    /**
     * Shutdown runs in a fixed order. First n.f() is called, then o is reset if it exists, and
     * then the registry's entries are released. The completer is attached only to the future that
     * results from these steps.
     */
    override fun attachCompleter(completer: j_2<Any?>): Any? {
        val owner = target as O.E_2
        owner.n.f()
        // Checking isInitialized first avoids creating o only to reset it straight away.
        if (owner.o.isInitialized()) {
            val value = owner.o.value as K0_2
            // Disabling b, clearing c and setting d to -1 all happen under a's lock, so no other
            // holder of that lock sees a half-reset state.
            synchronized(value.a) {
                value.b.disable()
                value.c.clear()
                value.d = -1
            }
        }
        val registry = owner.a
        val lock = registry.a
        val future: ListenableFuture<*> = synchronized(lock) {
            // With no live entries no future is created. The call returns the earlier d, or G if d
            // was never set.
            if (registry.b.isEmpty()) {
                var pending: ListenableFuture<*>? = registry.d
                if (pending == null) {
                    pending = Z.i_2.G
                }
                pending
            } else {
                var created = registry.d
                if (created == null) {
                    // The future is created once and stored in d, so later calls return the same
                    // future.
                    created = ya.F_2.y(P3.e_2(registry, 8))
                    registry.d = created
                }
                // Entries are copied into c before release starts, so each one stays tracked until
                // its U.O_2 listener runs. Clearing b afterwards sends a repeat call with no new
                // entries into the empty branch.
                registry.c.addAll(registry.b.values)
                for (entry in registry.b.values as Collection<U.E_2>) {
                    entry.release().addListener(U.O_2(0, registry, entry), O.d_2.p())
                }
                registry.b.clear()
                created
            }
        }
        // The completer is told about the outcome through O.C_2 on owner.d once the chosen future
        // finishes.
        future.addListener(O.C_2(0, owner, completer), owner.d)
        return "CameraX shutdownInternal"
    }

    override fun d(image: n0_2) {
        val owner = target as A0_2
        synchronized(owner.p) {
            // G is incremented under p's lock before h runs, so the count already includes this
            // image while h handles it.
            owner.G++
        }
        owner.h(image)
    }

    override fun g(time: Long, buffer: J3.z_2) {
        m4.a_2.f(time, buffer, (target as G4.p).L)
    }

    /**
     * Returns p from the config found at c.s().K, or null when K is null.
     */
    override fun get(): Any? {
        val runtimeConfig = target as Wb.b_2
        val config: Vc.c? = runtimeConfig.c.s().K
        if (config != null) {
            return config.p
        }
        return null
    }

    /**
     * Each kind passes target to one listener method. Kinds 5 through 26 expect an f0_2 listener,
     * while kind 28 and every unlisted kind expect P3.b_2. Kinds 6 and 7 also pass the fixed
     * second arguments 2 and 1.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            5 -> {
                val parameters = target as G3.c0
                (listener as f0_2).onPlaybackParametersChanged(parameters)
            }
            6 -> {
                val mediaItem = target as G3.S_2
                (listener as f0_2).onMediaItemTransition(mediaItem, 2)
            }
            7 -> {
                val timeline = target as G3.o0
                (listener as f0_2).onTimelineChanged(timeline, 1)
            }
            21 -> {
                val metadata = target as V
                (listener as f0_2).onMediaMetadataChanged(metadata)
            }
            22 -> {
                val attributes = target as G3.f_2
                (listener as f0_2).onAudioAttributesChanged(attributes)
            }
            23 -> {
                val parameters = target as u0_2
                (listener as f0_2).onTrackSelectionParametersChanged(parameters)
            }
            24 -> {
                val cues = target as I3.c
                (listener as f0_2).onCues(cues)
            }
            25 -> {
                // The metadata is read from holder.p.w0 when a listener is called, not when this
                // instance is built, so every listener sees the current value.
                val holder = target as O3.w_2
                (listener as f0_2).onMediaMetadataChanged(holder.p.w0)
            }
            26 -> {
                val metadata = target as X_2
                (listener as f0_2).onMetadata(metadata)
            }
            28 -> {
                val error = target as b0_2
                (listener as P3.b_2).onPlayerError(error)
            }
            else -> {
                // Any kind not matched above lands here, so a wrong kind shows up as a failed cast
                // rather than being skipped.
                val counters = target as O3.d_2
                (listener as P3.b_2).g(counters)
            }
        }
    }

    override fun onActivityResult(result: Any?) {
        val selector = kind
        val receiver = target
        when (selector) {
            1 -> {
                val activity = receiver as MobilistenImageViewerActivity
                val granted = result as Boolean
                // When granted, td.g_2.l is called with the activity's r0 and o0 fields. When
                // denied, only the string resource is passed to ig.O_2.j.
                if (granted) {
                    val name = activity.o0
                    td.g_2.l(activity, null, activity.r0, name)
                } else {
                    ig.O_2.j(R.string.mobilisten_gallary_error_while_downloading)
                }
            }
            else -> {
                val activity = receiver as PermissionsActivity
                val granted = result as Boolean
                val request: Mc.g_2? = activity.k0
                if (request != null) {
                    val args = arrayOfNulls<Any>(5)
                    val rationaleBefore = request.b
                    val permission = request.a
                    args[0] = permission
                    // k0 is cleared before the result is sent, so a later result with no pending
                    // request fails the null check above and does nothing.
                    activity.k0 = null
                    val rationaleAfter = D2.b_2.h(activity, permission)
                    // Elapsed time is measured from the request's c field to now, in milliseconds.
                    val elapsed = System.currentTimeMillis() - request.c
                    args[1] = rationaleBefore
                    args[2] = rationaleAfter
                    args[3] = granted
                    args[4] = elapsed
                    UALog.v(
                        "Received permission result: permission %s, shouldShowRequestPermissionRationale before: %s, shouldShowRequestPermissionRationale after: %s, granted: %s, time: %s",
                        *args
                    )
                    val bundle = Bundle()
                    if (granted) {
                        bundle.putString("PERMISSION_STATUS", "GRANTED")
                    } else {
                        // For example, a denial after 1500 ms with no rationale before or after
                        // sets SILENTLY_DENIED. The same denial after 2500 ms only reports DENIED.
                        bundle.putString("PERMISSION_STATUS", "DENIED")
                        // A quick denial with no rationale shown before or after counts as silent
                        if (elapsed <= 2000L && !rationaleAfter && !rationaleBefore) {
                            bundle.putBoolean("SILENTLY_DENIED", true)
                        }
                    }
                    // The receiver gets code -1 with the bundle, and only then is z() called on
                    // the activity.
                    request.d.send(-1, bundle)
                    activity.z()
                }
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            3 -> {
                val group: ViewGroup = target as Eb.v_2
                val sdk = Build.VERSION.SDK_INT
                // The builder implementation is picked by API level: one for 34 and above, one for
                // 30 to 33, one for 29, and one for anything older.
                val builder: t0_2 = if (sdk >= 34) {
                    androidx.core.view.s0_2()
                } else if (sdk >= 30) {
                    r0_2()
                } else if (sdk >= 29) {
                    q0_2()
                } else {
                    p0_2()
                }
                // Replace the insets of type mask 519 and hand the result to every child
                builder.c(519, H2.e_2.e)
                // The builder is not seeded from the incoming insets, so the children get only
                // what c set, not what was passed in.
                val built: WindowInsetsCompat = builder.b()
                val childCount = group.childCount
                for (i in 0 until childCount) {
                    // The same built object goes to every child, and it is also what this method
                    // returns.
                    W_2.c(group.getChildAt(i), built)
                }
                return built
            }
            4 -> {
                val containerView = target as Fb.h
                // Kind 4 returns whatever dispatching to the container produces, which can differ
                // from the insets passed in.
                return W_2.c(containerView, insets)
            }
            else -> {
                val group: ViewGroup = target as Fb.u_2
                val childCount = group.childCount
                for (i in 0 until childCount) {
                    W_2.c(group.getChildAt(i), insets)
                }
                // Every child gets the same incoming insets, and they are returned unchanged.
                return insets
            }
        }
    }

    override fun onCompleted() {
        (target as Uj.t_2).L(Unit)
    }

    override fun perform(view: View, arguments: T2.h?): Boolean {
        val block = target as Lambda<*>
        (block as Function0<*>).invoke()
        // Always reports the action as handled. The view and arguments are never read.
        return true
    }
}
