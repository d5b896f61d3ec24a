package textview

import android.widget.TextView

/** Works on the text of [view] for the handler that holds it. */
class TextViewHelper(@JvmField val view: TextView)
