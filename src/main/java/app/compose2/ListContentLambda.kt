/*
 * Keeps nine list inputs and, when invoked, forwards them to ListSlots.listContent. It passes the
 * fixed h1.b_2.C(32841) rather than the changed value it receives.
 */
package app.compose2

import androidx.compose.runtime.Composer
import app.timing.ListSlots
import listmodel.ListCallback
import listmodel.MenuState
import model.ValueHolder

class ListContentLambda(private val items: List<Any?>, private val selection: Set<Any?>, private val menuState: MenuState, private val callback: ListCallback, private val valueHolder: ValueHolder, private val config: A1.v_2, private val enabled: Boolean, private val content: Function1<Any?, Any?>, changed: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        ListSlots.listContent(items, selection, menuState, callback, valueHolder, config, enabled, content, composer, h1.b_2.C(32841))
    }
}
