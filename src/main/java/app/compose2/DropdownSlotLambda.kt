/*
 * Holds four composable bodies in one Function3 of scope, Composer and flags, selected by kind,
 * and casts firstArg to fourthArg differently in each. Kind 0 emits one entry per ItemHolder. Kind
 * 1 builds and returns a modifier chain ending in a PointerInputLambda. Kind 2 lays out a status
 * row with an icon and a message. Any other kind runs the content body that AnimatedContentLambda
 * supplies. Every branch returns Unit except kind 1, which returns the result of N1.J_2.b.
 */
package app.compose2

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import app.callbacks.DispatchLambda
import kinds.KindResources
import lambdas.StateContentLambda
import lambdas.TransitionLambda
import model.ItemHolder
import pointer.PointerInputLambda
import status.StatusEntry
import theme.ThemeColors

class DropdownSlotLambda(private val firstArg: Any?, private val secondArg: Any?, private val thirdArg: Any?, private val fourthArg: Any?, private val kind: Int) : Function3<Any?, Composer, Int, Any> {

    /**
     * Reorders its arguments so that onClick becomes firstArg and label becomes secondArg,
     * matching the casts in the kind 1 body.
     */
    constructor(label: String, onClick: com.seldevel.debugger.ui.h, handler: com.seldevel.debugger.ui.r_2, callback: com.seldevel.debugger.ui.C_2) : this(onClick, label, handler, callback, 1)

    override operator fun invoke(scope: Any?, composer: Composer, changed: Int): Any {
        when (kind) {
            0 -> {
                // V() replaces the body when changed masked by 0x51 equals 16 and D() is true. For
                // example, changed = 0x11 masks to 0x11, so the items are emitted.
                if ((changed and 0x51) == 16 && (composer as h1.r_2).D()) {
                    (composer as h1.r_2).V()
                } else {
                    val items = firstArg as List<ItemHolder>
                    val selection = secondArg as String
                    val callback = thirdArg as StringCallbackLambda
                    val state = fourthArg as h1.a0_2
                    items.forEach { item ->
                        val selected = selection == item.value
                        val composerImpl = composer as h1.r_2
                        val selectedChanged = composerImpl.f(selected)
                        var remembered = composerImpl.P()
                        // The selector state is rebuilt when composerImpl.f(selected) returns true
                        // or the slot holds the sentinel. A selected item then reads item.first
                        // (or item.second if first is null), and an unselected one reads
                        // item.second.
                        if (selectedChanged || remembered === h1.m_2.a) {
                            remembered = h1.b_2.r(DefaultItemSelector(item, selected, 0))
                            composerImpl.m0(remembered)
                        }
                        val variantState = remembered as h1.Y0_2
                        c1.d_2.b(
                            DispatchLambda(callback, item, state, 4), null, false, null,
                            p1.c.b(composerImpl, 2023645648, StateContentLambda(variantState)), composerImpl, 196608, 30
                        )
                    }
                }
                return Unit
            }
            1 -> {
                val composerImpl = composer as h1.r_2
                composerImpl.c0(-1955030595)
                val remembered = composerImpl.P()
                // A5.c.f creates the interaction source only while the slot holds the sentinel
                // h1.m_2.a; otherwise the stored object is reused.
                val interactionSource = (if (remembered === h1.m_2.a) A5.c.f(composerImpl) else remembered) as F0.k_2
                val indication = c1.e0_2.a(7, 0.0f, false)
                val s = secondArg as String
                val role = a2.i_2(0)
                val h = firstArg as com.seldevel.debugger.ui.h
                val result = N1.J_2.b(
                    androidx.compose.foundation.a_2.d(t1.o.a, interactionSource, indication, false, s, role, h, 4),
                    Unit, PointerInputLambda(3, thirdArg as com.seldevel.debugger.ui.r_2, fourthArg as com.seldevel.debugger.ui.C_2)
                )
                // Closes the c0(-1955030595) call made at the top of this branch, so any return
                // added between the two would leave it unmatched.
                composerImpl.p(false)
                return result
            }
            2 -> {
                val itemScope = firstArg as androidx.compose.foundation.lazy.a_2
                val f = 2f
                val a = t1.o.a
                val modifier = androidx.compose.foundation.layout.a_2.m(a, f)
                val f1 = 6f
                val modifier1 = fc.c.l(fe.b_2.u(modifier, f, P0.f_2.b(f1), true, 0L, 0L, 24), P0.f_2.b(f1))
                val colors = secondArg as ThemeColors
                val modifier2 = app.support.X_2.f(
                    androidx.compose.foundation.a_2.b(modifier1, colors.background(), A1.O_2.a),
                    ((thirdArg as h1.Y0_2).value as Number).toFloat()
                )
                val f2 = 8f
                val modifier3 = androidx.compose.foundation.lazy.a_2.a(
                    itemScope,
                    androidx.compose.foundation.layout.a_2.p(modifier2, f2, f, f2, f)
                )
                val alignment = t1.c.O
                val arrangement = H0.i_2.g(4f)
                val entry = fourthArg as StatusEntry
                val measurePolicy = H0.s0_2.a(arrangement, alignment, composer, 54)
                val r = composer as h1.r_2
                val hashCode = r.T.hashCode()
                val localMap = r.l()
                val modifier4 = t1.a_2.c(composer, modifier3)
                val constructor = T1.j_2.b
                // Keep this order from r.f0() to r.p(true): first the k or p0 choice, then the
                // h1.b_2.z calls for the measure policy, locals and modifier, then the icon and
                // text children.
                r.f0()
                if (r.S) {
                    r.k(constructor)
                } else {
                    r.p0()
                }
                h1.b_2.z(composer, measurePolicy, T1.j_2.g)
                h1.b_2.z(composer, localMap, T1.j_2.f)
                val setHash = T1.j_2.j
                if (r.S || r.P() != hashCode) {
                    y0.c.p(hashCode, r, hashCode, setHash)
                }
                h1.b_2.z(composer, modifier4, T1.j_2.d)
                val modifier5 = androidx.compose.foundation.layout.d_2.o(a, 14f)
                val d = colors.content()
                val colorFilter = A1.n_2(d, 5)
                Xc.r_2.e(
                    X.p.B(KindResources.iconRes(entry.kind), composer, 0),
                    (r.j(LocalContext) as Context).getString(KindResources.labelRes(entry.kind)), modifier5,
                    null, null, 0.0f, colorFilter, composer, 392, 56
                )
                val n = g2.e_2.n(12)
                c1.M0_2.b(entry.message, null, colors.content(), n, null, null, 0L, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131058)
                r.p(true)
                return Unit
            }
            else -> {
                val visibleScope = scope as y0.v_2
                var dirty = changed
                val o4 = firstArg as r1.o
                val o5 = thirdArg as y0.o
                // If the bits in 6 are clear, the scope is checked with r.f or r.h depending on
                // bit 8, and the result is recorded as 4 or 2. For example, changed = 0 with r.f
                // returning true gives dirty = 4; dirty and 0x13 is then 0, so z is true.
                if ((dirty and 6) == 0) {
                    val scopeChanged = if ((dirty and 8) == 0) (composer as h1.r_2).f(visibleScope) else (composer as h1.r_2).h(visibleScope)
                    dirty = dirty or (if (scopeChanged) 4 else 2)
                }
                val z = (dirty and 0x13) != 18
                val i1 = dirty and 1
                val r = composer as h1.r_2
                if (r.S(i1, z)) {
                    val f = r.f(o4)
                    val o6 = secondArg
                    // The non-short-circuit or makes r.f and both r.h checks run on every pass,
                    // even after one of them returns true.
                    val z1 = f or r.h(o6) or r.h(o5)
                    var o7 = r.P()
                    val a = h1.m_2.a
                    if (z1 || o7 === a) {
                        o7 = TransitionLambda(o4, o6, o5, 14)
                        r.m0(o7)
                    }
                    h1.b_2.d(visibleScope, o7 as Function1<Any?, Any?>, r)
                    val e = o5.e
                    // visibleScope is also cast to y0.w_2 here, so the scope passed in must be
                    // both y0.v_2 and y0.w_2, or a ClassCastException is thrown.
                    e.m(o6, (visibleScope as y0.w_2).a)
                    var o8 = r.P()
                    if (o8 === a) {
                        o8 = y0.i_2()
                        r.m0(o8)
                    }
                    val contentScope = o8 as y0.i_2
                    (fourthArg as p1.b_2).invoke(contentScope, o6, r, 0)
                } else {
                    r.V()
                }
                return Unit
            }
        }
    }
}
