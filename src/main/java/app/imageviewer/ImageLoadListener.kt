/*
 * Sets up the views or callback held in target once an image load finishes. The constructor's kind
 * picks a branch, and each branch casts target to the type it expects, so a kind paired with a
 * target of another type throws ClassCastException. Kinds 0, 2 and the fallback act on both
 * failure and success. Kinds 1 and 3 act only on failure, and kind 4 only on success.
 */
package app.imageviewer

import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import animation.FrameAnimationDrawable
import animation.FrameLoader
import chatui.ImageItemHolder
import com.zoho.livechat.android.modules.messages.ui.activities.MobilistenImageViewerActivity
import com.zoho.livechat.android.ui.customviews.ZoomableImageView
import fragments.ThumbnailFragment
import imagerequest.ImageRequestListener as LoadListener
import imagetarget.ImageTarget
import imageviews.ImageFragment
import loadcallbacks.LoadCallback
import imageengine.ImageLoadException as LoadException
import imageload.ImageDataSource as ImageSource
import requests.ImageRequestHolder
import units.DisplayUnits
import viewutils.ViewUtils

class ImageLoadListener(
    val target: Any,
    val kind: Int,
) : LoadListener<Any> {

    /**
     * Returns true for kinds 0 to 3 and false for kind 4 and every higher kind.
     */
    override fun onLoadFailed(
        e: LoadException?,
        model: Any?,
        viewTarget: ImageTarget<Any>,
        isFirstResource: Boolean,
    ): Boolean = when (kind) {
        0 -> {
            val activity = target as MobilistenImageViewerActivity
            ViewUtils.hide(activity.j0.transitionImage as AppCompatImageView)
            // No image will come, so the postponed enter transition starts now.
            activity.startPostponedEnterTransition()
            true
        }

        1 -> {
            val ivZoom = target as ZoomableImageView
            ivZoom.setImageDrawable(null)
            true
        }

        2 -> {
            val binding = target as ImageItemHolder
            // This hide pairs with the show call in the ready branch of kind 2, so contentView's
            // visibility follows the latest load result.
            ViewUtils.hide(binding.contentView)
            true
        }

        3 -> {
            target as ImageFragment
            val imageView: ImageView = target.imageView
            imageView.setImageDrawable(null)
            true
        }

        4 -> {
            // Kind 4 leaves the thumbnail as it is on failure.
            false
        }

        else -> {
            target as ImageRequestHolder
            (target.callback as LoadCallback?)?.onLoadFinished(false)
            false
        }
    }

    override fun onResourceReady(
        resource: Any,
        model: Any,
        viewTarget: ImageTarget<Any>?,
        dataSource: ImageSource,
        isFirstResource: Boolean,
    ): Boolean = when (kind) {
        0 -> {
            val drawable = resource as Drawable
            val activity = target as MobilistenImageViewerActivity
            (activity.j0.transitionImage as AppCompatImageView).setImageDrawable(drawable)
            // The transition starts only while t0 is false, and t0 is then set, so a later ready
            // call through this branch does not start it again.
            if (!activity.t0) {
                activity.startPostponedEnterTransition()
                activity.t0 = true
            }
            true
        }

        1 -> {
            false
        }

        2 -> {
            val binding = target as ImageItemHolder
            ViewUtils.show(binding.contentView)
            false
        }

        3 -> {
            false
        }

        4 -> {
            // 8 dp is converted to pixels and used as the right inset only; left, top and bottom
            // stay 0.
            val insetImageDrawable = InsetDrawable(resource as Drawable, 0, 0, DisplayUnits.dpToPx(8f), 0)
            val fragment: Fragment = target as ThumbnailFragment
            // The inset drawable is passed on through runOnUiThread, so its consumer runs on the
            // main thread. requireActivity throws if the fragment is detached.
            fragment.requireActivity()
                .runOnUiThread(com.google.firebase.firestore.core.c(14, fragment, insetImageDrawable))
            false
        }

        else -> {
            val drawable = resource as Drawable
            target as ImageRequestHolder
            val callback = target.callback as LoadCallback?
            var loops = 1
            // Success is reported before the loop limit is set, and the limit is applied even when
            // there is no callback.
            callback?.onLoadFinished(true)
            if (drawable is FrameAnimationDrawable) {
                // A decoded count of -1 keeps 1, 0 maps to -1, any other count n maps to n + 1.
                val loopCount = (drawable.state.frameLoader as FrameLoader).decoder.header.loopCount
                if (loopCount != -1) {
                    loops = if (loopCount == 0) 0 else 1 + loopCount
                }
                drawable.loopLimit = if (loops != 0) loops else -1
            }
            false
        }
    }
}
