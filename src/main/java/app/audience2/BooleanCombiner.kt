/*
 * Combines two Boolean results as a two-argument function. Mode 0 gives logical AND and any other
 * mode gives OR.
 */
package app.audience2

import kotlin.jvm.internal.Lambda

internal class BooleanCombiner(arity: Int, private val mode: Int) : Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {

    companion object {

        val AND = BooleanCombiner(2, 0)

        val OR = BooleanCombiner(2, 1)
    }

    override fun invoke(first: Any?, second: Any?): Any {
        // Both arguments must be non-null Booleans, or the cast fails.
        val left = first as Boolean
        val right = second as Boolean
        return when (mode) {
            0 -> left && right
            else -> left || right
        }
    }
}
