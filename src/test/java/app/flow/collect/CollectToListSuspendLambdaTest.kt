/*
 * Runs CollectToListSuspendLambda over a finite flow of focus interactions and reads the state it
 * writes. The collector remembers each Focus it sees and drops one only when that same Focus's
 * Unfocus arrives. The state then records whether any Focus remains.
 */
package app.flow.collect

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The focus collector: the state tells whether any focus is still held when the flow ends. */
class CollectToListSuspendLambdaTest {
    /**
     * Wraps the events in a one-off FlowSource, collects it to completion inside runBlocking, and
     * returns the final state value, which starts as null.
     */
    private fun focused(vararg events: Interaction): Any? {
        val state = mutableStateOf<Any?>(null)
        val source = object : FlowSource {
            override val flow: Flow<Interaction> = flowOf(*events)
        }
        runBlocking { CollectToListSuspendLambda(source, state).invoke(this) }
        return state.value
    }

    @Test
    fun focusHeldUntilItsOwnUnfocus() {
        val first = FocusInteraction.Focus()
        val second = FocusInteraction.Focus()
        // Two focuses and an unfocus of the first leave the second still held, so the result is
        // true.
        assertEquals(true, focused(first, second, FocusInteraction.Unfocus(first)))
        assertEquals(false, focused(first, FocusInteraction.Unfocus(first)))
        // an unfocus of a focus never seen leaves the held one
        assertEquals(true, focused(first, FocusInteraction.Unfocus(second)))
    }
}
