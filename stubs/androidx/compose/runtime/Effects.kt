// Stand-in for androidx.compose.runtime's DisposableEffect and rememberUpdatedState (Compose
// runtime, an AAR). Without a composition here an effect runs when called and its dispose action
// is kept on the scope until dispose() is called; an updated state holds the latest value.
package androidx.compose.runtime

import kotlin.reflect.KProperty

class DisposableEffectScope {
    /** The action the effect registered, run by [DisposableEffectResult.dispose]. */
    inline fun onDispose(crossinline onDisposeEffect: () -> Unit): DisposableEffectResult =
        object : DisposableEffectResult {
            override fun dispose() {
                onDisposeEffect()
            }
        }
}

interface DisposableEffectResult {
    fun dispose()
}

/** The effects started so far, newest last, so a host (or test) can dispose them. */
object DisposableEffects {
    @JvmField
    val active = ArrayList<DisposableEffectResult>()

    fun disposeAll() {
        while (active.isNotEmpty()) active.removeAt(active.size - 1).dispose()
    }
}

/**
 * key1 is ignored here, while Compose disposes and reruns the effect when key1 changes and
 * disposes it when it leaves composition.
 */
@Composable
fun DisposableEffect(key1: Any?, effect: DisposableEffectScope.() -> DisposableEffectResult) {
    DisposableEffects.active.add(DisposableEffectScope().effect())
}

private class UpdatedState<T>(override val value: T) : State<T>

@Composable
fun <T> rememberUpdatedState(newValue: T): State<T> = UpdatedState(newValue)

operator fun <T> State<T>.getValue(thisObj: Any?, property: KProperty<*>): T = value
