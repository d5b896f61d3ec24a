// Stand-in for an SDK refresh task (an AAR's lambda, under a short package name): runs the
// controller's refresh.
package refreshtasks

import kotlinx.coroutines.CoroutineScope
import refresh.RefreshController

class RefreshTask(private val controller: RefreshController, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = controller.refresh()
}
