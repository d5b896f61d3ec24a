package app.consent

import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity
import com.zoho.salesiqembed.ZohoSalesIQ
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shows the consent prompt in a context styled for the current theme mode and passes the answer to
 * owner.
 */
class ThemeDialogCoroutine(
    val owner: (Boolean) -> Unit,
    val activity: FragmentActivity?,
) {
    suspend fun run() {
        val themedContext = ContextThemeWrapper(activity, ZohoSalesIQ.getStyleForCurrentThemeMode())

        // The owner is called only after the dialog resolves, with true only when the user
        // allowed.
        // The dialog is made and shown on the main thread, the only one that may show it.
        val result = withContext(Dispatchers.Main) {
            ConsentDialogCoroutine(themedContext).show()
        }
        owner.invoke(result)
    }
}
