/*
 * Calls the engine's boolean actions through suspend function types and checks their truth tables
 * and their rejection of a null argument.
 */
package automation.engine

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test

/** The engine's boolean steps, called as the suspend functions they are. */
class BooleanActionsTest {
    /**
     * The unchecked cast lets the test call each action through the suspend function type it
     * implements, so each call goes through its invoke.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> suspendFn(action: Any) = action as T

    @Test
    fun identityNegateAndOr() = runBlocking {
        val identity = suspendFn<suspend (Boolean) -> Boolean>(IdentityBooleanAction(2, null))
        val negate = suspendFn<suspend (Boolean) -> Boolean>(NegateBooleanAction(2, null))
        val or = suspendFn<suspend (Boolean, Boolean) -> Boolean>(OrBooleanAction(3, null))
        assertEquals(listOf(true, false), listOf(identity(true), identity(false)))
        assertEquals(listOf(false, true), listOf(negate(true), negate(false)))
        assertEquals(listOf(false, true, true, true), listOf(or(false, false), or(true, false), or(false, true), or(true, true)))
    }

    @Test
    fun nullArgumentThrowsBeforeAnyActionIsBuilt() {
        try {
            // Calling invoke directly with a null argument must throw NullPointerException; fail()
            // catches the case where it returns normally.
            NegateBooleanAction(2, null).invoke(null, null)
            fail()
        } catch (expected: NullPointerException) {
        }
    }
}
