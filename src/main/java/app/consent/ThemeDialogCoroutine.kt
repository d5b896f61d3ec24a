package app.consent

import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity
import com.zoho.salesiqembed.ZohoSalesIQ
import app.compose.SyncBlock
import app.scopes.CoroutineScopes

/**
 * Shows the consent prompt in a context styled for the current theme mode and passes the answer to
 * owner.
 */
class ThemeDialogCoroutine(
    val owner: SyncBlock,
    val activity: FragmentActivity?,
) {
    suspend fun run() {
        val themedContext = ContextThemeWrapper(activity, ZohoSalesIQ.getStyleForCurrentThemeMode())

        // The owner is called only after the dialog resolves, with true only when the user
        // allowed.
        val result = CoroutineScopes.runInIoContext {
            ConsentDialogCoroutine(themedContext).show()
        }
        owner.invoke(result)
    }
}
