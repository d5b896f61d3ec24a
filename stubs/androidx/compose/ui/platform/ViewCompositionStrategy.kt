// Stand-in for androidx.compose.ui.platform.ViewCompositionStrategy (Compose UI, an AAR): when a
// compose view drops its composition. Its members keep their shrunk names; c disposes the
// composition once the view is detached from its window.
package androidx.compose.ui.platform

import android.view.View

fun interface ViewCompositionStrategy {
    /** Installs the strategy on [view]; the returned block takes it off again. */
    fun installFor(view: AbstractComposeView): () -> Unit

    companion object {
        val c: ViewCompositionStrategy = ViewCompositionStrategy { view ->
            val listener = object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}

                override fun onViewDetachedFromWindow(v: View) {
                    view.disposeComposition()
                }
            }
            view.addOnAttachStateChangeListener(listener)
            ({ view.removeOnAttachStateChangeListener(listener) })
        }
    }
}
