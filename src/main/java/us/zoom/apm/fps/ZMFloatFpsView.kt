/*
 * A LinearLayout that fills itself from the zm_float_fps layout and exposes the cur_fps and
 * avg_fps TextViews for callers to write into. Each of the three constructors runs the same
 * binding step, so both lateinit fields are set before any constructor returns.
 */
package us.zoom.apm.fps

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import us.zoom.videomeetings.R

class ZMFloatFpsView : LinearLayout {
    lateinit var curFpsText: TextView
    lateinit var avgFpsText: TextView

    constructor(context: Context) : super(context) {
        bindViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        bindViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        bindViews(context)
    }

    private fun bindViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.zm_float_fps, this)
        curFpsText = findViewById(R.id.cur_fps)
        avgFpsText = findViewById(R.id.avg_fps)

        // These wrap-content params take effect when the view is built in code and added without
        // params; a parent that adds it with its own params replaces them.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
