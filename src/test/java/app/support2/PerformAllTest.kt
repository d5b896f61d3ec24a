/*
 * ChatCacheProvider.performAll is called as a raw suspend function. It receives the performer, a
 * SharedStateHolder with an ordered map of action names to values and a metadata string, a session
 * number and the continuation. Each performer call carries the name, the value, the session and
 * the metadata, and the whole run ends with Unit.
 */
package app.support2

import app.actions.ActionPerformer
import app.actions.ActionResult
import app.camera.stream.SharedStateHolder
import json.JsonValue
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class PerformAllTest {

    /** Actions run in map order, each after the last has answered, whether it answers at once or later. */
    @Test
    fun runsEachActionInTurnWithTheHolderAndSession() {
        val seen = mutableListOf<String>()
        val performer = ActionPerformer { name, value, situation, metadata, callback ->
            seen += "$name=$value@$situation:${metadata.secondary}"
            if (name == "later") {
                // This callback fires 50 ms later on another thread, so "last" is recorded in
                // order only if performAll waits for this callback before it goes on.
                Thread { Thread.sleep(50); callback.onResult(object : invocation.ItemClickListener {}, ActionResult.success()) }.start()
            } else {
                callback.onResult(object : invocation.ItemClickListener {}, ActionResult.success())
            }
        }
        val holder = SharedStateHolder(
            linkedMapOf("now" to JsonValue.wrap(1), "later" to JsonValue.wrap("x"), "last" to JsonValue.wrap(true)),
            "meta",
        )
        val outcome = runBlocking {
            // The continuation is passed straight in, so performAll may return its result at once
            // or resume the continuation later.
            suspendCoroutineUninterceptedOrReturn<Any?> { ChatCacheProvider.performAll(performer, holder, 7, it) }
        }
        assertEquals(Unit, outcome)
        assertEquals(listOf("now=1@7:meta", "later=\"x\"@7:meta", "last=true@7:meta"), seen)
    }
}
