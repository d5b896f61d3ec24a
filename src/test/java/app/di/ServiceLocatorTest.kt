/*
 * Follows ServiceLocator as it reads the channel JSON kept in shared preferences, and
 * ChannelSyncCoroutine as it syncs forms per CallMode. The init job is joined before anything is
 * read. Each step writes a channel value straight into the preferences, reads it back through
 * getChannel, and runs a sync with or without force. sync reports whether the completion callback
 * ran, which it does even with no channel to work from.
 */
package app.di

import android.app.Application
import android.content.Context
import app.data.DataStore
import app.init.InitHelper
import app.singleton.AppDependency
import app.status.CallMode
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.provider.MobilistenInitProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ServiceLocatorTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    // The locator's dependencies live for the process, so the channel goes where they read it.
    private fun storeChannel(json: String?) {
        (ServiceLocator.appStatusLazy.value as AppDependency).application.getSharedPreferences(DataStore.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(DataStore.CHANNEL, json).commit()
    }

    /**
     * force is passed first and the callback sets completed. runBlocking returns only after run
     * has finished.
     */
    private fun sync(force: Boolean, mode: CallMode): Boolean {
        var completed = false
        runBlocking { ChannelSyncCoroutine(force, mode) { completed = true }.run() }
        return completed
    }

    @Test
    fun formsAreSyncedFromTheStoredChannel() {
        InitHelper.initLiveChat(app, "app-key", "access-key", null, null, null, null)
        // Joining the init job ensures the locator's dependencies exist before storeChannel
        // reaches them.
        runBlocking { MobilistenInitProvider.J!!.join() }

        storeChannel(null)
        // No channel yet: the sync fails, the coroutine still completes, and nothing is synced.
        assertNull(ServiceLocator.getChannel())
        assertTrue(sync(true, CallMode.Online))
        assertFalse(ServiceLocator.isEnabled(CallMode.Online))
        assertNull(ServiceLocator.getForm(CallMode.Online))

        // A stored value that is no channel is logged and read as none.
        storeChannel("[1, 2]")
        assertNull(ServiceLocator.getChannel())

        // A form_type of "Traditional" parses to Form.Type.Traditional.
        storeChannel("""{"app_id": "a1", "form_type": "Traditional"}""")
        assertEquals("a1", ServiceLocator.getChannel()?.appId)
        assertEquals(Form.Type.Traditional, ServiceLocator.getChannel()?.formType)
        // A non-forced sync with a channel present enables Online and gives it a form, while
        // Offline stays disabled.
        assertTrue(sync(false, CallMode.Online))
        assertTrue(ServiceLocator.isEnabled(CallMode.Online))
        assertNotNull(ServiceLocator.getForm(CallMode.Online))
        assertFalse(ServiceLocator.isEnabled(CallMode.Offline))

        // A synced mode keeps its form until a forced sync reads the channel again.
        storeChannel("""{"app_id": "a1"}""")
        assertTrue(sync(false, CallMode.Online))
        assertNotNull(ServiceLocator.getForm(CallMode.Online))
        // A forced sync reads the new channel, which has no form type, so the form is cleared
        // while the mode stays enabled.
        assertTrue(sync(true, CallMode.Online))
        assertNull(ServiceLocator.getForm(CallMode.Online))
        assertTrue(ServiceLocator.isEnabled(CallMode.Online))
    }
}
