/*
 * Adapts a one-argument function and an ItemHolder into a no-argument action that calls the
 * function with item.value.
 */
package app.compose2

import model.ItemHolder

class StringActionLambda(private val function: Function1<String?, Unit>, private val item: ItemHolder, private val kind: Int) : Function0<Unit> {
    override fun invoke() {
        function(item.value)
    }
}
