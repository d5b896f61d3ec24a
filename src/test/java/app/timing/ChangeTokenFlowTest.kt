/*
 * ChangeTokenFlow runs inside a flow builder and emits Result values from a ChangeTokenClient call
 * for a key and UUID, retrying after the client's back-off. The Ref it is given holds the last key
 * already reported. ChangeTokenClient also keeps a refresh deadline in its timestamp's extras, set
 * from its clock after a success.
 */
package app.timing

import app.refresh.RefreshDeadline
import java.io.IOException
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ChangeTokenFlowTest {
    private val token = UUID.randomUUID()

    private fun client(failures: Int): ChangeTokenClient {
        var calls = 0
        // A zero back-off makes retries instant. The lambda throws until `failures` calls have
        // been made, then returns key@token#n, where n shows which attempt succeeded.
        return ChangeTokenClient({ System.currentTimeMillis() }, 0.milliseconds) { key, changeToken ->
            calls++
            if (calls <= failures) throw IOException("offline") else "$key@$changeToken#$calls"
        }
    }

    private fun emissions(client: ChangeTokenClient, lastKey: String?, count: Int): List<Any?> {
        val ref = Ref.ObjectRef<String?>().apply { element = lastKey }
        return runBlocking { flow { ChangeTokenFlow(client, "k", token, ref)(this) }.take(count).toList() }
    }

    /** A failure is reported, then after the back-off the success; a failure for the key just reported is not repeated. */
    @Test
    fun failuresAreReportedOncePerKeyThenTheValue() {
        val first = emissions(client(1), null, 2).map { it as Result<*> }
        assertTrue(first[0].exceptionOrNull() is IOException)
        assertEquals("k@$token#2", first[1].getOrNull())

        // The Ref already holds "k", so call 1's failure is not emitted, and the single emission
        // is call 2's success.
        val again = emissions(client(1), "k", 1).single() as Result<*>
        assertEquals("k@$token#2", again.getOrNull())
    }

    /** A success moves the refresh deadline ahead of the clock; the timestamp has no value of its own. */
    @Test
    fun successSetsTheNextRefresh() {
        var now = 1_000L
        val client = ChangeTokenClient({ now }, 2.hours) { _, _ -> "v" }
        runBlocking { client.processCallRequest("k", token) }
        // 1,000 ms plus 2 hours (7,200,000 ms) gives a deadline of 7,201,000 ms.
        assertEquals(1_000L + 2.hours.inWholeMilliseconds, (client.timestamp.extras as RefreshDeadline).deadlineMillis)
        assertTrue(runCatching { TimestampSource(null, null, -1L).timestamp }.exceptionOrNull() is IllegalStateException)
        assertEquals(42L, TimestampSource(null, null, 42L).timestamp)
    }
}
