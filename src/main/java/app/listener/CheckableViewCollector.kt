/*
 * Reads the current checked state of the owner's checkable view once and emits that single Boolean
 * to the flow collector, then finishes.
 */
package app.listener

import checkable.CheckableOwner
import kotlinx.coroutines.flow.FlowCollector

class CheckableViewCollector(
    val checkableView: CheckableOwner,
) : suspend (FlowCollector<Boolean>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Boolean>) {
        val isChecked: Boolean = checkableView.getCheckableView().isChecked()
        collector.emit(isChecked)
    }
}
