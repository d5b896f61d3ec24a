/*
 * ScheduleActionRunner passes every schedule of a ScheduleAction to the given handler in the order
 * the action lists them.
 */
package app.schedule

import Ib.l_2
import com.urbanairship.iam.actions.ScheduleAction
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ScheduleActionRunnerTest {
    @Test
    fun runHandsTheSchedulesToTheHandlerInOrder() {
        val received = ArrayList<Any?>()
        val handler = l_2 { received.add(it) }
        // run is a suspending call, so it is driven with runBlocking and has finished before the
        // check.
        runBlocking { ScheduleActionRunner(ScheduleAction(listOf("first", "second")), handler).run() }
        assertEquals(listOf("first", "second"), received)
    }
}
