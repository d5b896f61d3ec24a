/*
 * Invokes SwitchLambda with different leading numbers and arguments, and each test checks one
 * outcome: the preferences file path of a data store, analytics for a screen being opened, and
 * printf-style formatting of a log message.
 */
package app.work.impl

import android.os.Bundle
import app.analytics.Analytics
import app.analytics.ScreenEvent
import app.datastore.PreferencesDataStoreDelegate
import app.screens.ScreenFragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SwitchLambdaTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun dataStoreFileIsNamedAfterTheStore() {
        val file = SwitchLambda(28, context, PreferencesDataStoreDelegate("settings")).invoke() as File
        assertEquals(File(context.filesDir, "datastore/settings.preferences_pb"), file)
    }

    @Test
    fun screenOpenIsTrackedOnlyWithoutSavedState() {
        val screen = ScreenFragment("switch-lambda-screen")
        SwitchLambda(25, null, screen).invoke()
        // A non-null saved state counts as a restore, so this second call adds no event.
        SwitchLambda(25, Bundle(), screen).invoke()
        assertEquals(listOf(ScreenEvent.Opened), Analytics.eventsFor("switch-lambda-screen"))
    }

    @Test
    fun logMessageIsFormattedOrLeftAsItIs() {
        assertEquals("a 1.5", SwitchLambda(99, arrayOf<Any?>(1.5), "a %s").invoke())
        // A format that does not fit its argument, %d given a string, comes back unformatted
        // instead of throwing.
        assertEquals("a %d", SwitchLambda(99, arrayOf<Any?>("x"), "a %d").invoke())
        // With no arguments the text is returned as it is, so a lone % is never parsed.
        assertEquals("100%", SwitchLambda(99, arrayOf<Any?>(), "100%").invoke())
    }
}
