/*
 * Stores a list, a set and a StringCallbackLambda for a composable slot. Kind 0 calls
 * ListSlots.first and any other kind calls ListSlots.second, each with h1.b_2.C(73).
 */
package app.compose2

import androidx.compose.runtime.Composer
import app.timing.ListSlots

class ComposeListSlotLambda(private val list: List<Any?>, private val set: Set<Any?>, private val itemAction: StringCallbackLambda, changed: Int, private val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (kind != 0) {
            ListSlots.second(list, set, itemAction, composer, h1.b_2.C(73))
        } else {
            ListSlots.first(list, set, itemAction, composer, h1.b_2.C(73))
        }
    }
}
