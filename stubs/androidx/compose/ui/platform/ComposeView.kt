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
}
