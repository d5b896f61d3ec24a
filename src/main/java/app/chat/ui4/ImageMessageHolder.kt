/*
 * A row type that exposes its image view to image-loading code.
 */
package app.chat.ui4

import android.widget.ImageView

/** A message row with an image view, which a failed image load falls back to a placeholder in. */
interface ImageMessageHolder {
    val imageView: ImageView
}
