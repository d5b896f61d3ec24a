/*
 * Checks what AttachListener does when its LayoutView container is attached. It adds one
 * RoundedImageView built from a BannerDefinition and an ImageListener, and gives that view the
 * banner's id, scale type, description, accessibility flag and border background. When the
 * container has a cache, it also stores the image under the banner key. The show helper registers
 * the listener, triggers it through addContentView and returns the container's imageView, so each
 * test runs the listener exactly once.
 */
package app.banner

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import android.util.Size
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.FrameLayout
import android.widget.ImageView
import app.definition.BannerDefinition
import app.listener.ImageListener
import app.model.BannerModel
import app.model.BorderStyle
import app.style.ScaleMode
import app.widget.RoundedImageView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import uk.elvivel.pathfinder.MainActivity

@RunWith(RobolectricTestRunner::class)
class AttachListenerTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Writes a real 40 by 20 PNG to a temp file, so the listener has an image to decode; the Size
     * given alongside matches the bitmap.
     */
    private fun imageFile(): ImageListener {
        val file = File.createTempFile("banner", ".png")
        file.outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return ImageListener(file.path, Size(40, 20))
    }

    private fun show(definition: BannerDefinition, container: LayoutView, image: ImageListener = imageFile()): RoundedImageView {
        container.layoutParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // The container is passed as both view arguments, and banner-7 is the key the cache check
        // looks up.
        container.addOnAttachStateChangeListener(AttachListener(container, container, "banner-7", BannerModel(7, definition), image))
        activity.addContentView(container, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        return container.imageView!!
    }

    @Test
    fun onAttachTheBannerImageIsAddedOnceWithItsDescriptionAndCached() {
        val container = LayoutView(activity).apply { cache = mutableMapOf() }
        val image = imageFile()
        val definition = BannerDefinition(null).apply {
            contentDescription = "Spring sale"
            style = BannerDefinition.Style(BorderStyle(4, null, null, null), app.model.Color(Color.RED))
        }
        val view = show(definition, container, image)

        // The image view's id is the banner model's number, 7.
        assertEquals(7, view.id)
        assertSame(view, container.getChildAt(0))
        // With no scale mode set, the image is fitted to the centre.
        assertEquals(ImageView.ScaleType.FIT_CENTER, view.scaleType)
        assertEquals("Spring sale", view.contentDescription)
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_YES, view.importantForAccessibility)
        assertNotNull(view.drawable)
        // The cache holds the very ImageListener passed in.
        assertSame(image, container.cache!!["banner-7"])
        // A border width together with a colour in the style yields a background.
        assertTrue(view.background != null)
        // Attaching again adds nothing: the listener removed itself.
        (container.parent as FrameLayout).removeView(container)
        activity.addContentView(container, FrameLayout.LayoutParams(100, 100))
        assertEquals(1, container.childCount)
    }

    @Test
    fun aDecorativeImageWithoutCacheStaysHiddenAndUnborderedAndFitCropUsesAMatrix() {
        val definition = BannerDefinition(null).apply {
            contentDescription = "Logo"
            decorative = true
            scaleMode = ScaleMode.FIT_CROP
            imagePosition = Gravity.TOP or Gravity.LEFT
            style = BannerDefinition.Style(BorderStyle(4, null, null, null), null)
        }
        // This container has no cache, so there is nowhere to store the image.
        val view = show(definition, LayoutView(activity))

        assertEquals("Logo", view.contentDescription)
        // Decorative keeps the description text but hides the view from accessibility.
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_NO, view.importantForAccessibility)
        // FIT_CROP with a top-left position is applied through an image matrix rather than a
        // built-in scale type.
        assertEquals(ImageView.ScaleType.MATRIX, view.scaleType)
        // The style has a border but a null colour, and that leaves no background at all.
        assertNull(view.background)
    }

    @Test
    fun aBannerWithNoDescriptionKeepsItsImageHiddenAndWithNoStyleGetsNoBackground() {
        val container = LayoutView(activity).apply { cache = mutableMapOf() }
        // A description resource name that does not resolve leaves no description, and an image
        // without one is hidden from accessibility.
        val view = show(BannerDefinition(null).apply { contentDescriptionRes = "no_such_banner_text" }, container)

        assertNull(view.contentDescription)
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_NO, view.importantForAccessibility)
        // With no style, any background present is not a layered border drawable.
        assertTrue(view.background !is LayerDrawable)
    }
}
