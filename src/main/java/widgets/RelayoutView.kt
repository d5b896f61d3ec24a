package widgets

import android.content.Context
import android.view.View

/** A view laid out again in place, off the usual layout pass, when its content changes size. */
class RelayoutView(context: Context) : View(context)
