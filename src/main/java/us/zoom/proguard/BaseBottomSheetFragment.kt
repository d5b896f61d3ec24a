/*
 * Wraps a subclass's content view in a bottom sheet dialog, optionally under a small drag handle,
 * and keeps the sheet's drag setting in step with isDraggable. The setting is applied both when it
 * changes and in onStart, since until the sheet's view exists there is nothing to apply it to.
 */
package us.zoom.proguard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet whose content a subclass gives in [onGetContentView]: under a top bar (a drag
 * handle) when [isTopbar], and draggable by the user only when [isDraggable].
 */
open class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    var isTopbar: Boolean = true

    var isDraggable: Boolean = true
        set(value) {
            field = value
            applyDraggable()
        }

    /** The sheet's content; null shows none. */
    open fun onGetContentView(inflater: LayoutInflater, parent: ViewGroup?): View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A null content view means no view at all, top bar included.
        val content = onGetContentView(inflater, container) ?: return null
        if (!isTopbar) return content
        val density = inflater.context.resources.displayMetrics.density
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            // The handle is 36 by 4 density-independent pixels, converted with the screen density:
            // at density 3 it is 108 by 12 pixels.
            addView(View(context).apply { setBackgroundColor(0xFF747487.toInt()) },
                LinearLayout.LayoutParams((36 * density).toInt(), (4 * density).toInt()).apply { gravity = android.view.Gravity.CENTER_HORIZONTAL })
            addView(content)
        }
    }

    override fun onStart() {
        super.onStart()
        applyDraggable()
    }

    private fun applyDraggable() {
        // The content's parent is the sheet container the behavior is attached to. Without a view
        // yet, the call returns and onStart applies the setting later.
        val sheet = view?.parent as? View ?: return
        BottomSheetBehavior.from(sheet).isDraggable = isDraggable
    }
}
