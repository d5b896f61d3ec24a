/*
 * Builds the page's views in code rather than inflating a layout: a new LinearLayout holding one
 * ZoomableImageView that fills it. The inflater only supplies the context, and the private
 * constructor leaves inflate as the only way to build one.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import com.zoho.livechat.android.ui.customviews.ZoomableImageView

/** The views of one page of the image viewer's pager: the page's root and its zoomable image. */
class ImageItemBinding private constructor(val root: LinearLayout, val imageView: ZoomableImageView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ImageItemBinding {
            val root = LinearLayout(inflater.context)
            val imageView = ZoomableImageView(inflater.context)
            root.addView(imageView, LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            return ImageItemBinding(root, imageView)
        }
    }
}
