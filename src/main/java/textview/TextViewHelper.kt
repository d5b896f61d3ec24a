package textview

import android.widget.TextView

/** Works on [view]'s text: sets it, and says whether it is cut off. */
class TextViewHelper(@JvmField val view: TextView) {
    fun setText(text: CharSequence?) {
        view.text = text
    }

    /** Whether the laid-out text ends in an ellipsis on its last line. */
    fun isEllipsized(): Boolean {
        val layout = view.layout ?: return false
        val lines = layout.lineCount
        return lines > 0 && layout.getEllipsisCount(lines - 1) > 0
    }
}
