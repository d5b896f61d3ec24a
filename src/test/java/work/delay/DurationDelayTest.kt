/*
 * Calls DurationDelay.fetch directly and times it on the wall clock. A numeric duration parameter
 * must wait at least that many milliseconds, while a non-numeric or absent one gives 0 and returns
 * at once.
 */
package work.delay

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DurationDelayTest {
    // fetch takes Kotlin's ContinuationImpl, which Kotlin code may not name: the call goes by reflection.
    private val fetchMethod = DurationDelay::class.java.getMethod("fetch", Class.forName("kotlin.coroutines.jvm.internal.ContinuationImpl"))

    private suspend fun fetch(delay: DurationDelay): Any? =
        suspendCoroutineUninterceptedOrReturn { continuation -> fetchMethod.invoke(delay, continuation) }

    @Test
    fun waitsTheDurationGivenInItsParameters() = runBlocking {
        val start = System.currentTimeMillis()
        assertEquals(Unit, fetch(DurationDelay(mapOf("duration" to 60))))
        // 60 is read as milliseconds, so at least 60 ms must pass.
        assertTrue(System.currentTimeMillis() - start >= 60)
    }

    @Test
    fun missingOrNonNumericDurationDoesNotWait() = runBlocking {
        // "soon" is not a number, so durationMs falls back to 0.
        assertEquals(0, DurationDelay(mapOf("duration" to "soon")).durationMs)
        val start = System.currentTimeMillis()
        assertEquals(Unit, fetch(DurationDelay(emptyMap<String, Any>())))
        // The 50 ms bound leaves room for scheduling while still ruling out a real wait.
        assertTrue(System.currentTimeMillis() - start < 50)
    }
}
