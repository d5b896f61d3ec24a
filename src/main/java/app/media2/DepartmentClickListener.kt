/*
 * A fun interface, so a suspending lambda that takes the scope fits it.
 */
package app.media2

import kotlinx.coroutines.CoroutineScope

/** A suspending action run in a coroutine scope, such as the block [LockedBlockRunner] runs under its lock. */
fun interface DepartmentClickListener {
    suspend fun invoke(scope: CoroutineScope)
}
