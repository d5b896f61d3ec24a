/*
 * Three helpers chosen by kind: kind 0 returns Option.value, kind 1 adds a filling weight of 1.0f,
 * and other kinds pass the modifier to H0.z_2.a with 1.0f.
 */
package app.compose2

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.Modifier
import model.Option

class ModifierWeightLambda(arity: Int, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> return (input as Option).value
            1 -> {
                val modifier = input as Modifier
                val f = 1.0f
                // With the constant 1.0f, the greater-than-zero check passes and the
                // Float.MAX_VALUE clamp leaves the weight at 1.0f.
                if (!(1.0f > 0.0)) {
                    I0.a_2.a("invalid weight; must be greater than zero")
                }
                return modifier.then(LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else f, true))
            }
            else -> return H0.z_2.a(input as Modifier, 1.0f)
        }
    }

    companion object {
        /**
         * Built with kind 0, so invoking it returns Option.value.
         */
        @JvmField
        val FILL_WEIGHT_INSTANCE: ModifierWeightLambda = ModifierWeightLambda(1, 0)
    }
}
