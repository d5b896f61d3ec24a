/*
 * Drives two suspending holders by hand. Each delegate suspends through suspendCoroutine and
 * stores its continuation, so the test can inspect state while the call waits, then resume it with
 * a value or an exception. The suspend lambdas are cast to raw Function2 and Function1 because the
 * classes take the continuation-passing shape. suspendCoroutineUninterceptedOrReturn hands each
 * call the caller's continuation. The UNDISPATCHED start runs each call up to its first suspension
 * before the next line executes.
 */
package app.channels

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

@Suppress("UNCHECKED_CAST")
class PendingNewChatTest {
    @Test
    fun theChatStaysPendingUntilTheDelegateAnswers() = runBlocking {
        var waiting: Continuation<Any?>? = null
        val delegate: suspend (Any?) -> Any? = { request -> "$request:" + suspendCoroutine<Any?> { waiting = it } }
        val chat = PendingNewChat(delegate as Function2<Any?, Continuation<Any?>, Any?>)
        val started = async(start = CoroutineStart.UNDISPATCHED) {
            suspendCoroutineUninterceptedOrReturn<Any?> { chat.handle("question", it) }
        }
        // While the delegate has not answered, pending is true.
        assertTrue(chat.pending)
        waiting!!.resume("chat-1")
        // The result is the request joined to the delegate's answer. The same value is then kept
        // in chat, and pending is cleared.
        assertEquals("question:chat-1", started.await())
        assertFalse(chat.pending)
        assertEquals("question:chat-1", chat.chat)
    }

    @Test
    fun aFailedFetchIsAFailedResultAndKeepsTheDepartmentHeldBefore() = runBlocking {
        var waiting: Continuation<Any?>? = null
        val loader: suspend () -> Any? = { suspendCoroutine<Any?> { waiting = it } }
        val holder = DepartmentViewHolder(loader as Function1<Continuation<Any?>, Any?>)
        fun fetch() = async(start = CoroutineStart.UNDISPATCHED) {
            suspendCoroutineUninterceptedOrReturn<Any?> { DepartmentViewHolder.fetch(holder, it) }
        }
        val first = fetch()
        // Each fetch overwrites waiting with its own continuation, so resuming answers only the
        // latest call.
        waiting!!.resume("sales")
        assertEquals("sales", (first.await() as Result<*>).getOrNull())
        assertEquals("sales", holder.department)
        val second = fetch()
        waiting!!.resumeWithException(IllegalStateException("offline"))
        val failed = second.await() as Result<*>
        assertEquals("offline", failed.exceptionOrNull()!!.message)
        // A failure is returned as a failed Result rather than thrown, and department keeps the
        // last successful value.
        assertEquals("sales", holder.department)
        assertNull(failed.getOrNull())
    }
}
