/*
 * Checks the lazy providers: one returns the application registered on the init provider, the
 * other an ApiService. With no application registered, the application provider throws.
 */
package app.init2

import app.api.ApiService
import com.zoho.livechat.android.provider.MobilistenInitProvider
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LazyAppProviderTest {
    @After
    fun reset() {
        // The application is a shared static, so it is cleared to keep it from reaching the other
        // test.
        MobilistenInitProvider.application = null
    }

    @Test
    fun suppliesApplicationAndApiService() {
        val app = RuntimeEnvironment.getApplication()
        MobilistenInitProvider.application = app
        assertSame(app, LazyAppProvider.applicationProvider.invoke())
        assertTrue(LazyAppProvider.apiServiceProvider.invoke() is ApiService)
    }

    @Test(expected = NullPointerException::class)
    fun applicationMissingThrows() {
        // Nothing has registered an application in this test, so the call throws
        // NullPointerException.
        LazyAppProvider.applicationProvider.invoke()
    }
}
