package com.google.android.material.progressindicator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar

/** Stand-in for Material's CircularProgressIndicator: a spinning progress bar shown and hidden by its callers. */
open class CircularProgressIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs) {
    init {
        isIndeterminate = true
    }

    /** Shows the indicator. */
    open fun show() {
        visibility = View.VISIBLE
    }

    /** Hides the indicator. */
    open fun hide() {
        visibility = View.GONE
    }
}
