/*
 * Checks DialogClickDispatcher used as a dialog button listener, built from a target and a code.
 * With an activity and code 3, the positive button finishes the activity and the negative one
 * leaves it running, and in both cases the dialog closes. With a ChatFragment and code 0, the
 * positive button clears the fragment's callActive flag. Each test shows a real AlertDialog,
 * clicks a button and runs the main looper before it checks.
 */
package app.chat.ui3

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DialogClickDispatcherTest {
    /** Shows an activity's OK/Cancel dialog, presses the button, checks the dialog closed and returns the activity. */
    private fun pressInActivityDialog(button: Int): Activity {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dialog = AlertDialog.Builder(activity)
            .setPositiveButton("OK", DialogClickDispatcher(activity, 3))
            .setNegativeButton("Cancel", DialogClickDispatcher(activity, 3))
            .show()
        dialog.getButton(button).performClick()
        // Runs the posted work so that the dismissal and any finish have taken effect before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        return activity
    }

    @Test
    fun confirmingTheActivityDialogClosesItAndTheScreen() {
        assertTrue(pressInActivityDialog(DialogInterface.BUTTON_POSITIVE).isFinishing)
    }

    @Test
    fun cancellingTheActivityDialogKeepsTheScreen() {
        assertFalse(pressInActivityDialog(DialogInterface.BUTTON_NEGATIVE).isFinishing)
    }

    @Test
    fun theFormsCallDialogEndsTheCallRequest() {
        // callActive starts out true, so the assertion shows that the click cleared it; the
        // fragment is never attached.
        val fragment = ChatFragment().apply { callActive = true }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dialog = AlertDialog.Builder(activity).setPositiveButton("OK", DialogClickDispatcher(fragment, 0)).show()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(fragment.callActive)
    }
}
