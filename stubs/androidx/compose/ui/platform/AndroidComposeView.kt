// Stand-in for androidx.compose.ui.platform.AndroidComposeView (Compose UI, an AAR): the view that
// hosts a composition; drawAndroidView draws a hosted Android view onto the composition's canvas.
package androidx.compose.ui.platform

import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.widget.FrameLayout

class AndroidComposeView(context: Context) : FrameLayout(context) {
    fun drawAndroidView(view: View, canvas: Canvas) {
        view.draw(canvas)
    }
}
