// Stand-in for androidx.compose.ui.platform.AbstractComposeView (Compose UI, an AAR): a view that
// hosts composed content. Here it only keeps whether its composition is alive; disposing drops its
// children and marks it disposed.
package androidx.compose.ui.platform

import android.content.Context
import android.widget.FrameLayout

open class AbstractComposeView(context: Context) : FrameLayout(context) {
    var hasComposition: Boolean = true
        private set

    fun createComposition() {
        hasComposition = true
    }

    fun disposeComposition() {
        removeAllViews()
        hasComposition = false
    }

    /** The composable content this view shows, as set by its owner. */
    var composableContent: ((androidx.compose.runtime.Composer, Int) -> Unit)? = null

    /** Composes the view's content with [composer]. */
    open fun Content(composer: androidx.compose.runtime.Composer, changed: Int) {
        composableContent?.invoke(composer, changed)
    }
}
