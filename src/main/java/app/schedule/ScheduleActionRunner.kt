/*
 * Runs the stored action by passing the handler to its a method from a suspending call.
 */
package app.schedule

import Ib.l_2
import com.urbanairship.iam.actions.ScheduleAction

class ScheduleActionRunner(
    private val action: ScheduleAction,
    private val handler: l_2
) {
    suspend fun run() {
        action.a(handler)
    }
}
