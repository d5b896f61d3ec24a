/*
 * Wraps two composable call sites in one Function2<Composer, Int, Unit>, and the kind field picks
 * which body runs. Kind 0 hands the stored list, set, modifier, variant, config and callback to
 * ListSlots.listPanel. Kind 1 builds the arguments for androidx.compose.animation.b_2.a over the
 * z0.o0 transition: a modifier chain, a target matcher, a size lambda, and a kind 3
 * DropdownSlotLambda as content. Each value kind 1 keeps across calls is read from r.P(). It is
 * rebuilt and passed to r.m0 only when it equals the sentinel h1.m_2.a or an r.f, r.g or r.h check
 * on its input returns true.
 */
package app.compose2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.timing.ListSlots
import matching.TargetMatchLambda
import measure.MeasureLambda
import measure.SizeLambda
import model.ItemVariant

/**
 * Both kinds share these fields, so each field's type depends on the constructor used. For kind 0,
 * function holds the Modifier and stateHolder the ItemVariant. For kind 1, items holds the
 * transition, selection the target and function the factory.
 */
class AnimatedContentLambda private constructor(
    private val kind: Int,
    private val items: Any?,
    private val selection: Any?,
    private val function: Any?,
    private val stateHolder: Any?,
    private val fifthArg: Any?,
    private val sixthArg: Any?
) : Function2<Composer, Int, Unit> {

    constructor(list: List<Any?>, set: Set<Any?>, modifier: Modifier, variant: ItemVariant, config: A1.v_2, callback: StringCallbackLambda, changed: Int) :
        this(0, list, set, modifier, variant, config, callback)

    constructor(transition: z0.o0, target: Any?, function: Function1<Any?, Any?>, scope: y0.o, o4: r1.o, content: p1.b_2) :
        this(1, transition, target, function, scope, o4, content)

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> ListSlots.listPanel(
                items as List<Any?>, selection as Set<Any?>, function as Modifier, stateHolder as ItemVariant,
                fifthArg as A1.v_2, sixthArg as StringCallbackLambda, composer, h1.b_2.C(4169)
            )
            else -> {
                val function = function as Function1<Any?, Any?>
                val o3 = stateHolder as y0.o
                val o4 = items as z0.o0
                // For example, changed = 2 gives z = false and i = 0, while changed = 3 gives z =
                // true and i = 1. When r.S(i, z) returns false, the else branch calls r.V and
                // nothing else.
                val z = (changed and 3) != 2
                val i = changed and 1
                val r = composer as h1.r_2
                if (r.S(i, z)) {
                    var o5 = r.P()
                    val a = h1.m_2.a
                    if (o5 === a) {
                        o5 = function.invoke(o3) as y0.y_2
                        r.m0(o5)
                    }
                    val y = o5 as y0.y_2
                    val k0 = o4.f()
                    val d = o4.d
                    val o6 = k0.c()
                    val o7 = selection
                    val g1 = r.g(o6 == o7)
                    var o8 = r.P()
                    if (g1 || o8 === a) {
                        // If the transition's current target equals selection, m is y0.M_2.b.
                        // Otherwise the factory is called again with o3 and its .b is used.
                        o8 = if (o4.f().c() == o7) y0.M_2.b else (function.invoke(o3) as y0.y_2).b
                        r.m0(o8)
                    }
                    val m = o8 as y0.M_2
                    var o9 = r.P()
                    if (o9 === a) {
                        // The object is created once with the initial match flag. isCurrent below
                        // rewrites j.a.value on every pass, so the kept object tracks d.value.
                        o9 = y0.j_2(o7 == d.value)
                        r.m0(o9)
                    }
                    val j = o9 as y0.j_2
                    val a1 = y.a
                    val h = r.h(y)
                    var o10 = r.P()
                    if (h || o10 === a) {
                        o10 = MeasureLambda(y, 9)
                        r.m0(o10)
                    }
                    val measure = o10 as Function3<Any?, Any?, Any?, Any?>
                    val modifier = androidx.compose.ui.layout.a_2.b(t1.o.a, measure)
                    val isCurrent = o7 == d.value
                    j.a.value = isCurrent
                    val modifier1 = modifier.then(j)
                    val h2 = r.h(o7)
                    var o11 = r.P()
                    if (h2 || o11 === a) {
                        o11 = TargetMatchLambda(o7, 12)
                        r.m0(o11)
                    }
                    val function1 = o11 as Function1<Any?, Any?>
                    val f = r.f(m)
                    var o12 = r.P()
                    if (f || o12 === a) {
                        o12 = SizeLambda(m, 24)
                        r.m0(o12)
                    }
                    androidx.compose.animation.b_2.a(
                        o4, function1, modifier1, a1, m, o12 as Function2<Any?, Any?, Any?>,
                        p1.c.e(-143346359, DropdownSlotLambda(fifthArg as r1.o, o7, o3, sixthArg as p1.b_2, 3), r), r, 12582912
                    )
                } else {
                    r.V()
                }
            }
        }
    }
}
