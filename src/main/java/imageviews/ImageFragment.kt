/*
 * Gives subclasses an imageView to set later; reading it before it is set throws
 * UninitializedPropertyAccessException.
 */
package imageviews

import android.widget.ImageView
import androidx.fragment.app.Fragment

/** A fragment showing one image in imageView; a failed load clears it. */
open class ImageFragment : Fragment() {
    lateinit var imageView: ImageView
}
