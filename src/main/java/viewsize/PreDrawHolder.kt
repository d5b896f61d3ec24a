package viewsize

import android.view.View

/** The view whose next draw is waited for. */
class PreDrawHolder(val view: View)
