// Stand-in for more of androidx.compose.runtime (Compose runtime, an AAR): LaunchedEffect,
// SideEffect, keyed remember, CompositionContext and rememberCompositionContext. Without a
// composition here a side effect runs when called, a launched effect starts at once on
// LaunchedEffects.scope (cancelled by LaunchedEffects.cancelAll), and remember computes anew.
package androidx.compose.runtime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

object LaunchedEffects {
    val job = SupervisorJob()

    val scope = CoroutineScope(job + Dispatchers.Unconfined)

    fun cancelAll() {
        job.cancelChildren()
    }
}

/**
 * key1 is ignored here, while Compose cancels and relaunches the block when key1 changes and
 * cancels it when the effect leaves composition.
 */
@Composable
fun LaunchedEffect(key1: Any?, block: suspend CoroutineScope.() -> Unit) {
    LaunchedEffects.scope.launch(start = CoroutineStart.UNDISPATCHED, block = block)
}

@Composable
fun SideEffect(effect: () -> Unit) {
    effect()
}

inline fun <T> remember(key1: Any?, calculation: () -> T): T = calculation()

inline fun <T> remember(key1: Any?, key2: Any?, calculation: () -> T): T = calculation()

inline fun <T> remember(vararg keys: Any?, calculation: () -> T): T = calculation()

/** The composition a nested composition is made under. */
open class CompositionContext

@Composable
fun rememberCompositionContext(): CompositionContext = CompositionContext()
