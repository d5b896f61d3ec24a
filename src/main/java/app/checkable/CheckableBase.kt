/*
 * Extends ImageButton so that the checked flag picks which shape list and image the getters
 * return; the class draws neither itself. setChecked also copies the flag into the selected state
 * and swaps the colour filter.
 */
package app.checkable

import android.content.Context
import android.widget.Checkable
import android.widget.ImageButton
import app.model.ImageSource

/**
 * A button drawn from shapes and an image for each of its two states: unchecked shapes and image
 * while unchecked, checked ones while checked. The tints and the description are optional.
 */
open class CheckableBase(
    context: Context,
    val uncheckedShapes: List<*>,
    val checkedShapes: List<*>,
    val uncheckedImage: ImageSource?,
    val checkedImage: ImageSource?,
    val uncheckedTint: Int?,
    val checkedTint: Int?,
    description: String?,
) : ImageButton(context), Checkable {
    /**
     * A public field: writing it directly skips setChecked, so selection and tint stay as they
     * were.
     */
    @JvmField
    var checked: Boolean = false

    init {
        if (description != null) contentDescription = description
    }

    /** The shapes of the current state. */
    val shapes: List<*> get() = if (checked) checkedShapes else uncheckedShapes

    /** The image of the current state. */
    val image: ImageSource? get() = if (checked) checkedImage else uncheckedImage

    override fun isChecked(): Boolean = checked

    override fun setChecked(checked: Boolean) {
        // Setting the same state again returns early and redoes no filter or drawable refresh.
        if (this.checked == checked) return
        this.checked = checked
        // The new state's tint becomes the colour filter; a null tint clears the old state's
        // filter rather than keeping it.
        isSelected = checked
        (if (checked) checkedTint else uncheckedTint)?.let { setColorFilter(it) } ?: clearColorFilter()
        refreshDrawableState()
    }

    override fun toggle() {
        setChecked(!checked)
    }
}
