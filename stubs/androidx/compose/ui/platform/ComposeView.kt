// Stand-in for androidx.compose.ui.platform.ComposeView (Compose UI, an AAR): the view composed
// content is shown in; here its content is kept and run when set.
package androidx.compose.ui.platform

import android.content.Context

class ComposeView(context: Context) : AbstractComposeView(context) {
    var content: (() -> Unit)? = null
        private set

    fun setContent(content: () -> Unit) {
        this.content = content
        content()
    }

    /** Runs the content set with setContent. */
    override fun Content(composer: androidx.compose.runtime.Composer, changed: Int) {
        content?.invoke()
        super.Content(composer, changed)
    }
}
