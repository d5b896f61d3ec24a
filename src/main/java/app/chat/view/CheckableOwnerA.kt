/*
 * An image-loader failure listener for the user picture. A failed load of albumInitial is retried
 * once with avatarUrl, with userIcon passed to that load. Any other failure puts userIcon in the
 * view.
 */
package app.chat.view

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.image.ImageLoader

/**
 * The avatar's fallback chain: when the picture named by the app's attributes can't be shown,
 * the attender's picture is tried, then the default icon stays.
 */
internal class CheckableOwnerA(
    private val avatarUrl: String?,
    private val albumInitial: Any?,
    private val userDpView: ImageView,
    private val userIcon: Drawable?
) : ImageLoader.Listener {
    override fun onLoadFailed(view: ImageView, source: Any?): Boolean {
        // The retry happens only when the failed source is albumInitial itself and there is an
        // avatar address to fall back to.
        if (albumInitial != null && source == albumInitial && avatarUrl != null) {
            ImageLoader.load(userDpView, avatarUrl, null, false, true, null, null, userIcon, avatarUrl)
            return true
        }
        // Reached for any other failed source, or when there is no avatar address, so the view
        // ends up showing the default icon.
        userDpView.setImageDrawable(userIcon)
        return true
    }
}
