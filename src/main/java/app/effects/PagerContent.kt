/*
 * A four-argument callback with three modes. Case 0 keeps one PageIndexPut size callback for the
 * page, builds a layout node through the composer with it as the modifier, and calls the page
 * content inside. Case 1 builds the same kind of node for a destination, with a modifier made from
 * its route string, and calls the content with that destination. Any other case reads the four
 * arguments as rectangle bounds and requests autofill for the owner node's id over that frame.
 * Every case returns Unit.
 */
package app.effects

import android.view.autofill.AutofillManager
import androidx.compose.runtime.Composer
import androidx.compose.ui.node.LayoutNode
import B8.Destination
import G7.PagerContentProvider

class PagerContent(
    private val caseIndex: Int,
    private val captured: Any,
    private val owner: Any
) : (Any?, Any?, Any?, Any?) -> Any {
    override operator fun invoke(scope: Any?, value: Any?, rowItem: Any?, pageNumber: Any?): Any {
        when (caseIndex) {
            0 -> {
                // In case 0, value is the page index, rowItem the composer and pageNumber the
                // caller's flags; scope is not read.
                val pageIndex = (value as Number).toInt()
                val changed = (pageNumber as Number).toInt()
                val holder = captured as PagerHolder
                val composer = rowItem as h1.r_2
                val holderChanged = composer.f(holder)
                val invalid = composer.f(pageIndex) or holderChanged
                var sizeCallback = composer.P()
                // A new PageIndexPut is made and handed to m0 only when either f result is true or
                // P returns h1.m_2.a; otherwise the value from P is reused, so the modifier gets
                // the same callback object again.
                if (invalid || sizeCallback == h1.m_2.a) {
                    sizeCallback = PageIndexPut(holder, pageIndex, 0)
                    composer.m0(sizeCallback)
                }
                val modifier = androidx.compose.ui.layout.a_2.f(t1.o.a, sizeCallback as (p2.k_2) -> Unit)
                val pageContent = owner as PagerContentProvider
                // Box around the page, emitted directly through the composer
                val measurePolicy = H0.o.d(t1.c.p, false)
                // The hash is read before the node is set up so it can be compared with the stored
                // value further down.
                val compositeKeyHash = composer.T.hashCode()
                val localMap = composer.l()
                val materialized = t1.a_2.c(composer, modifier)
                val constructor = T1.j_2.b
                // Everything from f0 through the closing p(true) runs as one sequence; the setup
                // steps and the content call must stay between them in this order.
                composer.f0()
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.p0()
                }
                // Measure policy, local map and materialized modifier are each applied with
                // h1.b_2.z under their own T1.j_2 key.
                h1.b_2.z(composer, measurePolicy, T1.j_2.g)
                h1.b_2.z(composer, localMap, T1.j_2.f)
                val setCompositeKeyHash = T1.j_2.j
                // The hash is written only when S is true or the value from P differs, so equal
                // values skip the write.
                if (composer.S || composer.P() != compositeKeyHash) {
                    y0.c.p(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                h1.b_2.z(composer, materialized, T1.j_2.d)
                // Flags are shifted down three bits and masked with 0xe; for example, changed 0x38
                // becomes 7, then 6 after the mask.
                pageContent.content(pageIndex, composer, (changed shr 3) and 0xe)
                composer.p(true)
            }
            1 -> {
                val destination = captured as Destination
                // For example, a getRoute() of "home" gives "route/home".
                val route = "route/${destination.getRoute()}"
                val modifier = androidx.compose.ui.platform.J_2.J(t1.o.a, route)
                val content = owner as p1.b_2
                // Box around the destination, emitted directly through the composer
                val measurePolicy = H0.o.d(t1.c.p, false)
                // The same argument is cast to Composer for the shared helpers and to h1.r_2 for
                // the direct calls.
                val composer = rowItem as Composer
                val composerImpl = composer as h1.r_2
                val compositeKeyHash = composerImpl.T.hashCode()
                val localMap = composerImpl.l()
                val materialized = t1.a_2.c(composer, modifier)
                val constructor = T1.j_2.b
                composerImpl.f0()
                if (composerImpl.S) {
                    composerImpl.k(constructor)
                } else {
                    composerImpl.p0()
                }
                h1.b_2.z(composer, measurePolicy, T1.j_2.g)
                h1.b_2.z(composer, localMap, T1.j_2.f)
                val setCompositeKeyHash = T1.j_2.j
                if (composerImpl.S || composerImpl.P() != compositeKeyHash) {
                    y0.c.p(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                h1.b_2.z(composer, materialized, T1.j_2.d)
                content.invoke(destination, composer, 0)
                composerImpl.p(true)
            }
            else -> {
                // The four numbers are written into autofill.f as left, top, right and bottom
                // before it is passed on as the frame.
                val left = (scope as Number).toInt()
                val top = (value as Number).toInt()
                val right = (rowItem as Number).toInt()
                val bottom = (pageNumber as Number).toInt()
                val autofill = captured as u1.c
                autofill.f.set(left, top, right, bottom)
                val managerHolder = autofill.a
                val view = autofill.c
                val autofillId = (owner as LayoutNode).B
                // frame is the same object just updated, so the request sees the new bounds.
                val frame = autofill.f
                (managerHolder.p as AutofillManager).requestAutofill(view, autofillId, frame)
            }
        }
        return Unit
    }
}
