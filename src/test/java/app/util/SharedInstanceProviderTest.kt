/*
 * Races eight first calls to SharedInstanceProvider on four threads after clearing
 * AppSettings.instance, and expects every call to return one object, the one AppSettings.instance
 * holds afterward.
 */
package app.util

import app.settings.AppSettings
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class SharedInstanceProviderTest {
    @Test
    fun concurrentFirstCallsShareOneInstance() {
        AppSettings.instance = null
        val pool = Executors.newFixedThreadPool(4)
        val made = pool.invokeAll(List(8) { Callable { SharedInstanceProvider() } }).map { it.get() }
        pool.shutdown()
        assertEquals(1, made.toSet().size)
        assertSame(AppSettings.instance, made[0])
    }
}
