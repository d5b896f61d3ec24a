package insets

import android.content.Context
import androidx.constraintlayout.widget.p

/** The context and the constraint set window insets are applied with. */
class InsetContext(@JvmField val context: Context, @JvmField val constraintSet: p)
