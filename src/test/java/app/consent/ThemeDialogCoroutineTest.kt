/*
 * Checks that ThemeDialogCoroutine shows its dialog on a FragmentActivity and hands the pressed
 * button's answer to the callback it was given. It also checks that getStyleForCurrentThemeMode
 * follows the configuration's night qualifier. The init provider's static application is set for
 * the test and cleared afterwards so it does not reach other tests.
 */
package app.consent

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.zoho.livechat.android.R
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.salesiqembed.ZohoSalesIQ
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The call-recording consent asked in the widget's theme, its answer handed to the owner. */
@RunWith(RobolectricTestRunner::class)
class ThemeDialogCoroutineTest {

    @After
    fun reset() {
        MobilistenInitProvider.application = null
    }

    @Test
    fun theAnswerReachesTheOwnerAndTheThemeFollowsNightMode() {
        MobilistenInitProvider.application = RuntimeEnvironment.getApplication()
        // Without the night qualifier the light style is chosen.
        assertEquals(R.style.Siq_Theme_Light, ZohoSalesIQ.getStyleForCurrentThemeMode())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val answers = mutableListOf<Boolean>()
        // Started undispatched so the dialog is requested before the looper is idled.
        GlobalScope.launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) {
            ThemeDialogCoroutine({ answers += it }, activity).run()
        }
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // The negative button sends false.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false), answers)

        // Adding the night qualifier switches the chosen style to dark.
        RuntimeEnvironment.setQualifiers("+night")
        assertEquals(R.style.Siq_Theme_Dark, ZohoSalesIQ.getStyleForCurrentThemeMode())
    }
}
