// Stand-in for androidx.compose.ui.platform.ComposeView (Compose UI, an AAR): the view composed
// content is shown in; here its content is kept and run when set.
package androidx.compose.ui.platform

import android.content.Context
import android.util.AttributeSet

class ComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AbstractComposeView(context, attrs) {
    var content: (() -> Unit)? = null
        private set

    /**
     * Runs content at once; Compose waits until the view is attached.
     */
    fun setContent(content: () -> Unit) {
        this.content = content
        LocalContext.provide(context) { content() }
    }

    /** Runs the content set with setContent. */
    override fun Content(composer: androidx.compose.runtime.Composer, changed: Int) {
        content?.let { LocalContext.provide(context) { it() } }
        super.Content(composer, changed)
    }
}
