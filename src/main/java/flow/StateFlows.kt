/*
 * Lets Java code create a MutableStateFlow through one static method.
 */
package flow

import kotlinx.coroutines.flow.MutableStateFlow

object StateFlows {
    @JvmStatic
    fun <T> create(initial: T): MutableStateFlow<T> = MutableStateFlow(initial)
}
