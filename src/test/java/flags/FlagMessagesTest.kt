/*
 * Checks the default device info factory and the cached-flag parse message. Each factory call
 * builds a new object, and that object reports the android platform, an empty app version, no
 * installed packages and no session.
 */
package flags

import app.audience2.MessageDaoImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FlagMessagesTest {
    @Test
    fun emptyInfoIsFreshAndReadsTheDeviceWithoutAnApp() {
        val info = FlagMessages.emptyInfoFactory() as MessageDaoImpl
        assertNotSame(info, FlagMessages.emptyInfoFactory())
        assertEquals("android", info.getPlatform())
        assertEquals("", info.getAppVersion())
        assertEquals(emptySet<String>(), info.getInstalledPackages())
        // getSessionInfo suspends, so runBlocking is needed to read it.
        assertNull(runBlocking { info.getSessionInfo() })
        assertEquals("Failed to parse cached deferred flag!", FlagMessages.cachedParseError())
    }
}
