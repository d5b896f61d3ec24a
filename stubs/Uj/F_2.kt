// Stand-in for Uj.F_2, an obfuscated class of kotlinx.coroutines holding its top-level functions:
// q waits (delay), G launches a coroutine (launch), C tells whether a scope is active.
package Uj

import kotlinx.coroutines.launch

object F_2 {
    @JvmStatic
    suspend fun q(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)

    /** kotlinx's launch: starts block in scope (context and start null for the defaults); mask is not read. */
    @JvmStatic
    fun G(
        scope: kotlinx.coroutines.CoroutineScope,
        context: kotlin.coroutines.CoroutineContext?,
        start: kotlinx.coroutines.CoroutineStart?,
        block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit,
        mask: Int,
    ): kotlinx.coroutines.Job = scope.launch(
        context ?: kotlin.coroutines.EmptyCoroutineContext, start ?: kotlinx.coroutines.CoroutineStart.DEFAULT, block)

    /** kotlinx's Job(): a new job with no parent. */
    @JvmStatic
    fun f(): kotlinx.coroutines.CompletableJob = kotlinx.coroutines.Job()

    /** kotlinx's CoroutineScope(context). */
    @JvmStatic
    fun c(context: kotlin.coroutines.CoroutineContext): kotlinx.coroutines.CoroutineScope = kotlinx.coroutines.CoroutineScope(context)

    /** kotlinx's CoroutineScope.isActive. */
    @JvmStatic
    fun C(scope: kotlinx.coroutines.CoroutineScope): Boolean = scope.coroutineContext[kotlinx.coroutines.Job]?.isActive ?: true
}
