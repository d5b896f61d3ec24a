/*
 * Runs InitSdkCoroutine twice on a set-up activity's application and reads the push token back,
 * expecting the second token, so a later run overwrites the stored one.
 */
package app.consent

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import uk.elvivel.pathfinder.MainActivity

@RunWith(RobolectricTestRunner::class)
class InitSdkCoroutineTest {
    @Test
    fun aLaterTokenReplacesTheStoredOne() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runBlocking { InitSdkCoroutine(activity.application, "first").run() }
        runBlocking { InitSdkCoroutine(activity.application, "second").run() }
        assertEquals("second", bf.z_2.h(De.a_2.PushToken, null))
    }
}
