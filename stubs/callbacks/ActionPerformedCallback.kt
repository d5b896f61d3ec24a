// Stand-in for Airship layout's container callback (an AAR's lambda, under a short package name):
// writes the payload a container's actions gave into the container's state under the state's id.
package callbacks

import layoutmodels.ContainerModel
import layoutstate.ReportableState

class ActionPerformedCallback(private val container: ContainerModel, private val state: ReportableState) : (Any?) -> Unit {
    override fun invoke(payload: Any?) = container.updateState(state.identifier, payload)
}
