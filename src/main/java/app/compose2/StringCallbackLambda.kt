/*
 * Forwards each string it receives to target.update together with the stored value; every kind
 * branch makes that same call.
 */
package app.compose2

import model.ContentTarget
import model.ValueHolder

class StringCallbackLambda(private val target: ContentTarget, private val value: ValueHolder, private val kind: Int) : Function1<String, Unit> {
    override fun invoke(s: String) {
        when (kind) {
            0 -> target.update(value, s)
            1 -> target.update(value, s)
            2 -> target.update(value, s)
            else -> target.update(value, s)
        }
    }
}
