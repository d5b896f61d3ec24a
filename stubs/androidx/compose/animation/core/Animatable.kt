// Stand-in for Jetpack Compose's Animatable and VectorConverter (androidx.compose.animation.core, an
// AAR no registry here serves). There is no frame clock here: animateTo reaches its target at once.
package androidx.compose.animation.core

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp

/** Turns a value into the numbers an animation moves and back. */
class TwoWayConverter<T, V>(val convertToVector: (T) -> V, val convertFromVector: (V) -> T)

val Dp.Companion.VectorConverter: TwoWayConverter<Dp, Float>
    get() = TwoWayConverter({ it.value }, { Dp(it) })

class Animatable<T, V>(initialValue: T, val typeConverter: TwoWayConverter<T, V>) {
    private val state = object : State<T> {
        override var value: T = initialValue
    }

    val value: T get() = state.value

    var targetValue: T = initialValue
        private set

    // Jumps straight to the target and returns nothing. Compose's animateTo suspends over frames
    // and returns an AnimationResult.
    suspend fun animateTo(targetValue: T) {
        this.targetValue = targetValue
        state.value = typeConverter.convertFromVector(typeConverter.convertToVector(targetValue))
    }

    /** Animates to [targetValue] along [animationSpec]; with no frame clock its time passes at once. */
    suspend fun animateTo(targetValue: T, animationSpec: AnimationSpec<T>) = animateTo(targetValue)

    fun asState(): State<T> = state
}
