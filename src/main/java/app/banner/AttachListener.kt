/*
 * Builds the banner's rounded image view the first time the target view reaches a window. It
 * styles the view from the model's banner definition, starts its image load and adds it to the
 * container. The listener removes itself first, so later attach events do nothing.
 */
package app.banner

import android.view.View
import android.widget.FrameLayout
import app.definition.BannerDefinition
import app.drawing.CacheFactory
import app.listener.ImageListener
import app.listener.ImageLoader
import app.model.BannerModel
import app.style.ScaleMode
import app.ui.DispatchLambda
import app.widget.RoundedImageView
import kotlin.jvm.internal.G_2

/** Adds the banner image to [container] once [targetView] is attached to a window. */
internal class AttachListener(
    private val targetView: LayoutView,
    private val container: LayoutView,
    private val key: String,
    private val model: BannerModel,
    private val listener: ImageListener
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        // Unregistering first makes this setup run only once for this listener.
        targetView.removeOnAttachStateChangeListener(this)
        val parentParams = container.layoutParams
        val ctx = container.context
        val imageView = RoundedImageView(ctx)
        // The model's config must be a BannerDefinition, or this cast throws.
        val config = model.config as BannerDefinition

        imageView.id = model.id
        imageView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        imageView.adjustViewBounds = true
        imageView.clipToOutline = true

        // Border and corner styling is applied only when the container has a cache.
        if (container.cache != null) {
            CacheFactory.applyBorder(
                imageView,
                imageView.background,
                config.style.border,
                config.style.corner
            )
        }
        val scale = config.scaleMode
        // Fit-crop places the image from the parent's params and the image position instead of
        // setting a scale type.
        if (scale == ScaleMode.FIT_CROP) {
            imageView.setParentLayoutParams(parentParams)
            imageView.setImagePosition(config.imagePosition)
        } else {
            imageView.scaleType = scale.scaleType
        }
        imageView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

        ImageLoader.load(model.imageRequest(imageView.context), DispatchLambda(3, imageView, model))
        // The reference is stored and the view is added before attachImage is called.
        container.imageView = imageView
        container.addView(imageView)
        LayoutView.attachImage(G_2(0), container, key, listener, imageView)
    }

    override fun onViewDetachedFromWindow(v: View) {}
}
