/*
 * Chooses a value from an ItemHolder: item.second when item.first is null, otherwise item.first if
 * useFirst is set, else item.second. Both kind branches run identical code. Example: first "a",
 * second null, useFirst false returns null.
 */
package app.compose2

import model.ItemHolder

class DefaultItemSelector(private val item: ItemHolder, private val useFirst: Boolean, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        if (kind != 0) {
            var c = item.first
            var d = item.second
            if (c != null) {
                c = if (useFirst) c else d
                if (c == null) return c
                return c
            }
            return d
        }
        var c = item.first
        var d = item.second
        if (c != null) {
            c = if (useFirst) c else d
            if (c == null) return c
            return c
        }
        return d
    }
}
