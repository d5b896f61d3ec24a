/*
 * SingletonProvider takes an integer key and the application and, when invoked, returns the
 * instance for that key: keys 0 and 1 give the very same DataStore, while a key such as 7 gives a
 * PreferencesHolder.
 */
package app.singleton

import android.app.Application
import app.init.DataStore
import app.prefs.PreferencesHolder
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SingletonProviderTest {
    @Test
    fun keysZeroAndOneShareTheDataStoreOthersThePreferences() {
        val app = RuntimeEnvironment.getApplication() as Application
        val store = SingletonProvider(0, app)()
        assertTrue(store is DataStore)
        assertSame(store, SingletonProvider(1, app)())
        assertTrue(SingletonProvider(7, app)() is PreferencesHolder)
    }
}
