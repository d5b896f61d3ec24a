/*
 * A frame layout whose only child is the given view, which is added once when the holder is
 * constructed.
 */
package app.viewinterop

import android.content.Context
import android.widget.FrameLayout
import android.view.View

/** Holds an Android [view] inside composed content; [isDrawing] while the composition draws it. */
open class AndroidViewHolder(context: Context, val view: View) : FrameLayout(context) {
    var isDrawing: Boolean = false

    init {
        addView(view)
    }
}
