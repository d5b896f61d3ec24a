/*
 * Drives each listener by hand against a Robolectric-built activity and a counting dialog. It
 * checks the intent started, the number of cancels and whether the activity is finishing.
 */
package app.actions

import android.content.DialogInterface
import android.content.Intent
import com.urbanairship.actions.RateAppActivity
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rate-app dialog's buttons: OK opens the app's store page, cancel only closes. */
@RunWith(RobolectricTestRunner::class)
class RateAppListenersTest {

    /**
     * Only cancel is counted and dismiss does nothing, so each test's expectation of exactly one
     * cancel pins down how the listener closes the dialog.
     */
    private class CountingDialog : DialogInterface {
        var cancels = 0
        override fun cancel() { cancels++ }
        override fun dismiss() {}
    }

    /** The OK button starts the SDK stand-in, which keeps this test's application: let the next test start it afresh. */
    @After
    fun forgetTheSdk() {
        for (name in listOf("application", "instance")) {
            com.urbanairship.UAirship::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }

    @Test
    fun okOpensTheStorePageThenClosesDialogAndScreen() {
        val activity = Robolectric.buildActivity(RateAppActivity::class.java).create().get()
        val dialog = CountingDialog()
        // The activity fills both constructor arguments of the OK listener.
        RateAppOkListener(activity, activity).onClick(dialog, DialogInterface.BUTTON_POSITIVE)
        // nextStartedActivity hands back the earliest intent started through this activity and not
        // yet read, or null when there is none.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // The store link is built from the activity's own package name.
        assertEquals("market://details?id=" + activity.packageName, started.dataString)
        assertEquals(1, dialog.cancels)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun cancelClosesDialogAndScreenWithoutOpeningAnything() {
        val activity = Robolectric.buildActivity(RateAppActivity::class.java).create().get()
        val dialog = CountingDialog()
        RateAppCancelListener(activity).onCancel(dialog)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        assertEquals(1, dialog.cancels)
        assertTrue(activity.isFinishing)
    }
}
