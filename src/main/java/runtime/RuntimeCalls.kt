/*
 * Carries out common calls a composable makes on its composer: conditional node setters, side
 * effects, a launched coroutine effect and state holders. launchedEffect keeps its Job as the
 * composer's remembered value, so the next key change can cancel that Job before starting a new
 * one.
 */
package runtime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Calls composables make on their composer. */
object RuntimeCalls {
    /** Sets a property of the node being composed through [setter], on insert or when [value] changed. */
    @JvmStatic
    fun set(composer: RuntimeComposer, value: Any?, setter: (Any, Any?) -> Unit) {
        // When inserting, || stops early and changed(value) is not called.
        if (composer.inserting || composer.changed(value)) {
            composer.apply(value, setter)
        }
    }

    /** A state holding [value], read by the composables that hold it. */
    @JvmStatic
    fun stateOf(value: Any?): ValueHolder = ValueHolder(value)

    /** Runs [effect] after every composition that reaches here. */
    @JvmStatic
    fun sideEffect(effect: () -> Unit, composer: RuntimeComposer) {
        composer.recordSideEffect(effect)
    }

    /**
     * Starts [block] in a coroutine when first composed and again whenever [key] changes; the
     * coroutine started for the previous key is cancelled first.
     */
    @JvmStatic
    fun launchedEffect(composer: RuntimeComposer, key: Any?, block: EffectBlock) {
        val keyChanged = composer.changed(key)
        val previous = composer.rememberedValue()
        // EMPTY means no job is remembered yet, so the first composition launches even when
        // changed is false.
        if (keyChanged || previous === ComposerMarkers.EMPTY) {
            (previous as? Job)?.cancel()
            // Dispatchers.Unconfined runs block at once on the calling thread up to its first
            // suspension; the new scope has its own Job, not tied to the composer.
            val job = CoroutineScope(Dispatchers.Unconfined).launch { block.run(this) }
            composer.updateRememberedValue(job)
        }
    }

    /** A state holding [value] that its readers may replace. */
    @JvmStatic
    fun <T> mutableStateOf(value: T): androidx.compose.runtime.MutableState<T> = object : androidx.compose.runtime.MutableState<T> {
        @Volatile
        override var value: T = value

        override operator fun component1(): T = this.value

        // The setter writes the same volatile field that value reads.
        override operator fun component2(): (T) -> Unit = { this.value = it }

        override fun toString() = "MutableState($value)"
    }
}
