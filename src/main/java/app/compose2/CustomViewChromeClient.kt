/*
 * Tracks a single custom view and its callback: showing stores both and adds the view to the
 * container, and hiding reverses that and notifies the callback.
 */
package app.compose2

import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient

/**
 * A [WebChromeClient] that shows custom views inside [container].
 *
 * Handles requests to display a fullscreen video.
 */
class CustomViewChromeClient(
    val container: ViewGroup
) : WebChromeClient() {
    var customView: View? = null

    var customViewCallback: CustomViewCallback? = null

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        // A second show request while a view is present adds nothing and only signals the stored
        // callback.
        if (this.customView != null) {
            customViewCallback?.onCustomViewHidden()
        } else {
            this.customView = view
            this.customViewCallback = callback
            container.addView(view)
        }
    }

    override fun onHideCustomView() {
        // With no view shown, a hide request has no effect.
        customView?.let {
            it.visibility = View.GONE
            container.removeView(customView)
            customViewCallback?.onCustomViewHidden()

            customView = null
            customViewCallback = null
        }
    }
}
