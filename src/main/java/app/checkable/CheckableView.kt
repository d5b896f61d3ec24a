/*
 * Returns an untyped Flow, so the type of its values is not checked.
 */
package app.checkable

import kotlinx.coroutines.flow.Flow

/** A view that can be checked, giving the checked states it is set to as a flow. */
interface CheckableView {
    fun checkedChanges(): Flow<*>
}
