/*
 * Routes Glide load results for three unrelated callers through one listener, with kind deciding
 * how the untyped binding, owner and item are cast and used. Kind 0 fills an image pager page and
 * tells the adapter when its opened image is ready. Kind 1 reports a drawable, a fallback or an
 * error to an operator image listener. Any other kind puts the drawable on a custom floating
 * button. Each caller must pass the matching types, because every branch casts without checks.
 */
package app.chat.list

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zoho.livechat.android.listeners.OperatorImageListener
import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB
import com.zoho.livechat.android.models.ChatImageItem
import com.zoho.livechat.android.ui.customviews.SalesIQFloatingActionButton
import com.zoho.livechat.android.utils.LiveChatUtil
import databinding.ImageItemBinding

/**
 * Image load listener shared by several callers; [kind] selects the behaviour:
 * 0 = image pager page, 1 = operator image, anything else = custom floating button image.
 */
class ImageLoadCallback(
    val binding: Any,
    val owner: Any,
    val item: Any,
    val kind: Int
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        when (kind) {
            0 -> {
                LiveChatUtil.log("ImageTest, ImageAdapter, onLoadFailed ${e?.message}")
                // Returning false lets Glide go on with its normal failure handling, so the target
                // can still show its error drawable.
                return false
            }

            1 -> {
                val listener = owner as OperatorImageListener
                // binding holds a flag telling whether a fallback drawable is available in item
                if (binding as Boolean) {
                    @Suppress("UNCHECKED_CAST")
                    listener.onSuccess((item as Array<Drawable>)[0])
                } else {
                    listener.onFailure(607, "image loading failed")
                }
                // Returning true keeps Glide from also handing the failure to the target, because
                // the listener has already been told the outcome.
                return true
            }

            else -> {
                LiveChatUtil.log("MobilistenCustomCoreFAB onLoadFailed: ${e?.localizedMessage}")
                val fab = owner as MobilistenToggleFAB
                val button = item as SalesIQFloatingActionButton
                // On failure, binding carries a fallback drawable, which takes the place of the
                // failed image on both the base FAB and the button.
                val drawable = binding as Drawable
                fab.setBaseFabCustomImageDrawable(drawable)
                // The image source is cleared and the drawable is set as foreground, so only the
                // foreground shows it.
                button.setImageDrawable(null)
                button.foreground = drawable
                return true
            }
        }
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        when (kind) {
            0 -> {
                (binding as ImageItemBinding).imageView.setImageDrawable(resource)
                val adapter = owner as ImagePagerAdapter
                // Only the page whose item id equals the adapter's key fires the callback. That is
                // the image the pager was opened on; other pages load silently.
                if (adapter.key == (item as ChatImageItem).id) {
                    adapter.onOpenedImageResourceLoaded.invoke()
                }
                // The drawable was set by hand above, so returning true keeps Glide from setting
                // it on the target a second time.
                return true
            }

            1 -> {
                (owner as OperatorImageListener).onSuccess(resource)
                return true
            }

            else -> {
                val fab = owner as MobilistenToggleFAB
                val button = item as SalesIQFloatingActionButton
                fab.setBaseFabCustomImageDrawable(resource)
                button.setImageDrawable(null)
                button.foreground = resource
                return true
            }
        }
    }
}
