/*
 * Turns a log message into a single text row. Only message.message is shown, under the plain
 * Modifier, and navController reaches nothing but the ComposeLambda that the trailing block builds
 * with message and changed.
 */
package logging

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.logging.LogMessage
import app.model.ComposeLambda
import items.ItemNodes
import items.TextItem

/** The rows of the debugger's log screen. */
object LogComponents {
    /** One log message as a row of text; the restart block recomposes it with the same controller. */
    @JvmStatic
    fun LogMessageRow(message: LogMessage, navController: NavHostController, composer: Composer, changed: Int) {
        ItemNodes.compose(composer, 1873421605, TextItem(message.message), Modifier) {
            ComposeLambda(message, navController, changed, 27)
        }
    }
}
