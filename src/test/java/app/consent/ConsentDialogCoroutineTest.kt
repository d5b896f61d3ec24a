/*
 * Drives ConsentDialogCoroutine's call-recording prompt through Robolectric's main looper. It
 * checks the Boolean that the suspended show() resumes with and whether acceptance is stored in
 * preferences. The looper is idled once so the dialog appears and again after the answer so the
 * resumption runs. ConsentChoiceListener is checked on its own for a choice code that finishes an
 * activity.
 */
package app.consent

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import app.chat2.PreferenceAccessor
import app.keys.ChatComponentKey
import androidx.appcompat.view.ContextThemeWrapper
import com.urbanairship.actions.RateAppActivity
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import com.zoho.livechat.android.provider.MobilistenInitProvider
import uk.elvivel.pathfinder.MainActivity

@RunWith(RobolectricTestRunner::class)
class ConsentDialogCoroutineTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** The system starts the SDK's init provider before the app's components, as on a device. */
    @Before
    fun startInitProvider() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
    }

    /** Shows the prompt, lets [answer] act on it, and gives the answer the coroutine resumed with. */
    private fun prompt(answer: (AlertDialog) -> Unit): Boolean? {
        // Wraps the activity in a device-default theme so the AlertDialog has a theme to inflate
        // with.
        val context = ContextThemeWrapper(activity, android.R.style.Theme_DeviceDefault)
        // UNDISPATCHED on Unconfined runs show() on this thread up to its first suspension, so the
        // dialog exists before the looper is idled.
        val shown = GlobalScope.async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { ConsentDialogCoroutine(context).show() }
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("Call recording", shadowOf(dialog).title)
        answer(dialog)
        shadowOf(Looper.getMainLooper()).idle()
        // A null return means the coroutine had not resumed after the answer. When it has
        // completed, await inside runBlocking returns at once.
        return if (shown.isCompleted) runBlocking { shown.await() } else null
    }

    @Test
    fun allowResumesWithTrueOnceThoughTheDialogThenCloses() {
        // Clears any stored consent so the prompt starts with no earlier answer.
        PreferenceAccessor.removePreference(ChatComponentKey.CallRecordingConsentAccepted)
        assertEquals(true, prompt { it.getButton(DialogInterface.BUTTON_POSITIVE).performClick() })
        // The acceptance is kept on the device.
        assertTrue(PreferenceAccessor.readBooleanOrDefault(ChatComponentKey.CallRecordingConsentAccepted, false))
    }

    @Test
    fun denyOrDismissResumeWithFalse() {
        PreferenceAccessor.removePreference(ChatComponentKey.CallRecordingConsentAccepted)
        assertEquals(false, prompt { it.getButton(DialogInterface.BUTTON_NEGATIVE).performClick() })
        // The dialog is prompted twice in one test. A dismiss without any button press also
        // resumes with false.
        assertEquals(false, prompt { it.dismiss() })
        // Nothing is stored for a refusal.
        assertEquals(false, PreferenceAccessor.readBoolean(ChatComponentKey.CallRecordingConsentAccepted))
    }

    @Test
    fun anyOtherChoiceClosesTheRateAppScreen() {
        val rateApp = Robolectric.buildActivity(RateAppActivity::class.java).setup().get()
        val dialog = AlertDialog.Builder(activity).setMessage("rate").show()
        // Choice code 2 finishes the given activity and dismisses the dialog it was clicked on.
        ConsentChoiceListener(rateApp, 2).onClick(dialog, DialogInterface.BUTTON_POSITIVE)
        assertTrue(rateApp.isFinishing)
        assertTrue(!dialog.isShowing)
    }
}
