/*
 * Tests the init helper: starting up with keys, falling back to the application, filtering paths
 * that are not class files and opening a data channel. The init provider's static fields are
 * cleared before and after each test, so no test sees another's init. init waits on the provider's
 * J job before reading results.
 */
package app.init

import android.app.Application
import app.init.InitHelper.Companion.isNotClassFile
import com.zoho.livechat.android.listeners.InitListener
import com.zoho.livechat.android.provider.MobilistenInitProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InitHelperTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Records each listener callback as text, so a test can compare the whole sequence.
     */
    private class Results : InitListener {
        val told = mutableListOf<String>()
        override fun onInitSuccess() { told += "success" }
        override fun onInitError(code: Int, message: String?) { told += "error $code" }
    }

    @Before
    @After
    fun reset() {
        MobilistenInitProvider.application = null
        MobilistenInitProvider.B = null
        MobilistenInitProvider.J = null
    }

    private fun init(appKey: String, accessKey: String): Results {
        val results = Results()
        InitHelper.initLiveChat(app, appKey, accessKey, null, null, results, null)
        // Joining the job makes the listener's callbacks and stored keys visible before the
        // assertions run.
        runBlocking { MobilistenInitProvider.J!!.join() }
        return results
    }

    @Test
    fun initStoresTheKeysAndTellsTheListener() {
        val results = init("app-key", "access-key")
        assertEquals(listOf("success"), results.told)
        assertEquals("app-key", bf.z_2.h(De.a_2.AppKey, null))
        assertEquals("access-key", bf.z_2.h(De.a_2.AccessKey, null))
        // With no registered application, the init's context is what the widget falls back to.
        assertSame(app, InitHelper.getApplication())
    }

    @Test
    fun blankKeysFailTheInit() {
        // A blank app key makes the init fail with code 600 instead of succeeding.
        assertEquals(listOf("error 600"), init("", "access-key").told)
    }

    @Test
    fun onlyNonClassFilesAreKept() {
        // The suffix check ignores case, so ".CLASS" counts as a class file, while a backslash
        // path ending in ".txt" is kept.
        assertFalse(Tk.B_2("lib/dir/Foo.CLASS").isNotClassFile())
        assertTrue(Tk.B_2("lib\\notes.txt").isNotClassFile())
    }

    @Test
    fun theRtpChannelReturnedSitsOnTheEvenPort() {
        val channel = InitHelper(0).createAndOpenDataChannel(0)
        // An even local port is required, so for example 5004 passes and 5005 fails.
        assertEquals(0, channel.localPort % 2)
        (channel as java.io.Closeable).close()
    }
}
