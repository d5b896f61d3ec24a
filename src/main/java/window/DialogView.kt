/*
 * Hosts a dialog's composable: Content runs whatever lambda content holds inside a restart group
 * and registers itself to run again on recomposition.
 */
package window

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.AbstractComposeView
import runtime.ChangedFlags
import runtime.RuntimeComposer
import runtime.ValueHolder

/** The view a dialog's content is composed in; [content] holds the composable it shows. */
class DialogView(context: Context) : AbstractComposeView(context) {
    val content = ValueHolder(null)

    override fun Content(composer: Composer, changed: Int) {
        val c = (composer as RuntimeComposer).startRestartGroup(-1497660122)
        @Suppress("UNCHECKED_CAST")
        (content.value as ((Any?, Any?) -> Any?)?)?.invoke(c, 0)
        // The restart scope re-enters Content with bit 1 of the changed flags set.
        c.endRestartGroup()?.updateScope = { next, _ -> Content(next as Composer, ChangedFlags.update(changed or 1)) }
    }
}
