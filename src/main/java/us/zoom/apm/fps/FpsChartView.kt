/*
 * A plain View subclass with only the two standard constructors; it adds no drawing, measuring or
 * state of its own.
 */
package us.zoom.apm.fps

import android.content.Context
import android.util.AttributeSet
import android.view.View

class FpsChartView : View {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)
}
