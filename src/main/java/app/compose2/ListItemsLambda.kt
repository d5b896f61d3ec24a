/*
 * Two composable bodies chosen by kind, both replaced by V() when changed masked by 0xb equals 2
 * and D() is true. Kind 0 passes each entry of state.items to com.bumptech.glide.c.e. Other kinds
 * call c1.M0_2.a with the resolved text style and a kind 0 ListItemsLambda as content.
 */
package app.compose2

import androidx.compose.runtime.Composer
import model.ListState
import styles.TextStyles

class ListItemsLambda(private val state: ListState, private val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                if ((changed and 0xb) == 2 && (composer as h1.r_2).D()) {
                    (composer as h1.r_2).V()
                } else {
                    state.items.forEach { item -> com.bumptech.glide.c.e(item, composer, 70) }
                }
            }
            else -> {
                if ((changed and 0xb) == 2 && (composer as h1.r_2).D()) {
                    (composer as h1.r_2).V()
                } else {
                    c1.M0_2.a(TextStyles.resolve(state.style, composer), p1.c.b(composer, -1152422761, ListItemsLambda(state, 0)), composer, 48)
                }
            }
        }
    }
}
