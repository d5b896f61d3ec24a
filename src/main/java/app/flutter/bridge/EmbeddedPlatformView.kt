/*
 * Gives the Dart side one FrameLayout per embedded id. The same container is returned for the
 * view's whole life, and disposing it detaches the channel's handler and empties the container.
 */
package app.flutter.bridge

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView

/**
 * An embedded content slot the Dart side places by [embeddedId]; the view is tagged with the id
 * and its channel (one a view) is let go when the view is disposed.
 */
class EmbeddedPlatformView(context: Context, private val channel: MethodChannel, val embeddedId: String) : PlatformView {
    /**
     * Created once, so every getView call returns the same tagged container.
     */
    private val container = FrameLayout(context).apply { tag = embeddedId }

    override fun getView(): View = container

    override fun dispose() {
        // Clearing the handler stops calls on this view's channel from reaching code after
        // disposal.
        channel.setMethodCallHandler(null)
        container.removeAllViews()
    }
}
