/*
 * Lets WebView content take over the screen. Showing attaches the supplied view to the current
 * activity's decor view, saves the decor's system UI flags and the requested orientation, and
 * switches to immersive fullscreen. Hiding removes the view, restores both saved values and
 * notifies the saved callback. The four fields carry state from show to hide.
 */
package app.ui5

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import app.init.InitHelper
import manager.ApplicationManager
import app.support.StringUtils

abstract class FullscreenVideoChromeClient : WebChromeClient() {

    var customView: View? = null
    var originalOrientation = 0
    var originalSystemUiVisibility = 0
    var customViewCallback: CustomViewCallback? = null

    override fun getDefaultVideoPoster(): Bitmap? {
        val appContext: Context = InitHelper.getApplication()!!.applicationContext ?: return null
        return BitmapFactory.decodeResource(appContext.resources, 2130837573)
    }

    override fun onHideCustomView() {
        val activity = ApplicationManager.currentActivity
        val rootHolder = activity?.window?.decorView as? FrameLayout
        rootHolder?.removeView(customView)
        customView = null

        val decorView = activity?.window?.decorView
        decorView?.systemUiVisibility = originalSystemUiVisibility
        activity?.requestedOrientation = originalOrientation
        
        // The callback is notified after the window state is restored, and it is then cleared so a
        // repeated hide does not notify it again.
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
    }

    override fun onShowCustomView(paramView: View, paramCustomViewCallback: CustomViewCallback) {
        // A second show while a view is attached does not swap views: it hides the current one and
        // drops paramView and its callback.
        if (customView != null) {
            onHideCustomView()
            return
        }
        val activity = ApplicationManager.currentActivity
        customView = paramView
        // With no current activity, orZero records 0 for both values, and a later hide writes
        // those zeros back.
        originalSystemUiVisibility = StringUtils.orZero(activity?.window?.decorView?.systemUiVisibility)
        originalOrientation = StringUtils.orZero(activity?.requestedOrientation)
        customViewCallback = paramCustomViewCallback
        val rootHolder = activity?.window?.decorView as FrameLayout
        rootHolder.addView(customView, FrameLayout.LayoutParams(-1, -1))
        val decorView = activity?.window?.decorView
        decorView?.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE)
    }
}
