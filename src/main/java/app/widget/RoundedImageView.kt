/*
 * Clips drawing to a rounded rectangle whenever radii are set. Once a gravity is set, it also
 * replaces the scale type with a matrix that scales the image to cover the padded area and shifts
 * it by that gravity. Both setFrame and setImagePosition rebuild the matrix.
 */
package app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF
import android.view.Gravity
import android.view.ViewGroup
import views.ClippableView

/**
 * The image view of a banner: its content is clipped to rounded corners (BorderStyle sets them),
 * and in FIT_CROP mode the image covers the view and is placed by a gravity ([setImagePosition]).
 * A side the parent wraps is not cropped: the image is scaled to fit the other side.
 */
class RoundedImageView(context: Context) : Fb.m_2(context), ClippableView {
    private var radii: FloatArray? = null
    private var parentParams: ViewGroup.LayoutParams? = null
    private var imagePosition: Int? = null
    private val clipPath = Path()

    override fun setClipPathBorderRadius(radius: Float) {
        // The eight values are the x and y radii of the four corners, all equal here.
        setClipPathBorderRadius(FloatArray(8) { radius })
    }

    override fun setClipPathBorderRadius(radii: FloatArray?) {
        this.radii = radii
        // Null turns clipping off, so onDraw then draws unclipped.
        invalidate()
    }

    fun setParentLayoutParams(params: ViewGroup.LayoutParams?) {
        parentParams = params
        // The new parent sizes take effect at the next layout, when setFrame rebuilds the matrix.
        requestLayout()
    }

    fun setImagePosition(gravity: Int) {
        imagePosition = gravity
        // MATRIX makes the view draw through imageMatrix; nothing here switches it back.
        scaleType = ScaleType.MATRIX
        updateCropMatrix()
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val changed = super.setFrame(l, t, r, b)
        // A new frame changes the space available, so the matrix is rebuilt after the super call
        // has set that frame.
        updateCropMatrix()
        return changed
    }

    private fun updateCropMatrix() {
        // With no gravity set, no cropping happens and the matrix is left to the view.
        val gravity = imagePosition ?: return
        val image = drawable ?: return
        val viewWidth = width - paddingLeft - paddingRight
        val viewHeight = height - paddingTop - paddingBottom
        val imageWidth = image.intrinsicWidth
        val imageHeight = image.intrinsicHeight
        // Before layout, or with a drawable that has no intrinsic size, nothing changes and no
        // division by zero occurs.
        if (viewWidth <= 0 || viewHeight <= 0 || imageWidth <= 0 || imageHeight <= 0) return
        val scaleX = viewWidth / imageWidth.toFloat()
        val scaleY = viewHeight / imageHeight.toFloat()
        // Example: 300x200 content and a 100x100 image give scaleX 3 and scaleY 2. Covering takes
        // 3, a wrapped width takes 2, and a wrapped height takes 3.
        val scale = when {
            parentParams?.width == ViewGroup.LayoutParams.WRAP_CONTENT -> scaleY
            parentParams?.height == ViewGroup.LayoutParams.WRAP_CONTENT -> scaleX
            else -> maxOf(scaleX, scaleY)
        }
        // A negative extra is the part cropped away: at scale 3 the image is 300 high, so extraY
        // is -100 and a centred dy is -50.
        val extraX = viewWidth - imageWidth * scale
        val extraY = viewHeight - imageHeight * scale
        // START and END lose their relative bit under the mask and act as LEFT and RIGHT. Any
        // other gravity centres, on both axes alike.
        val dx = when (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
            Gravity.LEFT -> 0f
            Gravity.RIGHT -> extraX
            else -> extraX / 2f
        }
        val dy = when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
            Gravity.TOP -> 0f
            Gravity.BOTTOM -> extraY
            else -> extraY / 2f
        }
        val matrix = Matrix()
        matrix.setScale(scale, scale)
        matrix.postTranslate(dx, dy)
        imageMatrix = matrix
    }

    override fun onDraw(canvas: Canvas) {
        val corners = radii
        if (corners == null) {
            super.onDraw(canvas)
            return
        }
        clipPath.reset()
        // The rounded rectangle covers the whole view, padding included.
        clipPath.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), corners, Path.Direction.CW)
        // Restoring to the saved count keeps the clip from leaking into later drawing on this
        // canvas.
        val saved = canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restoreToCount(saved)
    }
}
