/*
 * Hands uri unchanged to the given handler's a call and returns nothing itself.
 */
package links

import android.content.Context
import androidx.compose.ui.platform.k0_2

/** Opens links from Compose screens. */
object ComposeUtils {
    /** Opens the address with the screen's URI handler. */
    @JvmStatic
    fun open(context: Context, uriHandler: k0_2, uri: String) {
        uriHandler.a(uri)
    }
}
