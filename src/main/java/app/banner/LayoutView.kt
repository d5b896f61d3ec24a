package app.banner

import android.content.Context
import android.widget.FrameLayout

/** The container view a banner of a layout is shown in. */
class LayoutView(context: Context) : FrameLayout(context)
