package app.databinding

import android.view.View

/** The views of the image viewer screen, held from its root. */
class ActivityImageViewerBinding(val root: View)
