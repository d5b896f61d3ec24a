// Stand-in for androidx.compose.ui.platform.AbstractComposeView (Compose UI, an AAR): a view that
// hosts composed content. Here it only keeps whether its composition is alive; disposing drops its
// children and marks it disposed.
package androidx.compose.ui.platform

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The composition is only a flag here: hasComposition starts true, while in Compose it is false
 * until a composition is made.
 */
open class AbstractComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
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

    private var strategyRemover: (() -> Unit)? = null

    /** Replaces the rule for when this view drops its composition. */
    fun setViewCompositionStrategy(strategy: ViewCompositionStrategy) {
        strategyRemover?.invoke()
        strategyRemover = strategy.installFor(this)
    }
}
