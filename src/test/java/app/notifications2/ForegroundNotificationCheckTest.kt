/*
 * Runs ForegroundNotificationCheck on an empty push message and reads the foreground setting it
 * returns. The check requires ItemClickListener.current to be installed, and the test removes it
 * after each run so one test's setup cannot leak into another.
 */
package app.notifications2

import android.os.Bundle
import com.urbanairship.push.PushMessage
import continuation.Continuation2
import errors.InvalidModeException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.GlobalScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ForegroundNotificationCheckTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * This continuation ignores its result. The check's answer is taken from the return value of
     * invoke.
     */
    private val done = object : Continuation2<Any?> {
        override val context: CoroutineContext = EmptyCoroutineContext
        override fun resumeWith(result: Result<Any?>) {}
    }

    private fun check(config: NotificationConfig) =
        ForegroundNotificationCheck(PushMessage(Bundle()), context, config, null).invoke(GlobalScope, done)

    @After
    fun uninstall() { ItemClickListener.current = null }

    @Test
    fun theStoredChoiceWinsOverTheConfigDefault() {
        ItemClickListener.current = ItemClickListener()
        val config = NotificationConfig(context, true)
        assertEquals(true, check(config))
        // Once a preference is stored, it overrides the true default passed to the config.
        config.getPreferences().edit().putBoolean("FOREGROUND_NOTIFICATIONS", false).commit()
        assertEquals(false, check(config))
    }

    /**
     * Without ItemClickListener.current set, the check throws InvalidModeException before reading
     * anything.
     */
    @Test(expected = InvalidModeException::class)
    fun nothingIsReadBeforeThePluginStarts() {
        check(NotificationConfig(context, true))
    }
}
