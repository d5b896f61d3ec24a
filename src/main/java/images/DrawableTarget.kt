/*
 * The callbacks of an image load: onStart and onError may get null, and onSuccess always gets a
 * drawable.
 */
package images

import android.graphics.drawable.Drawable

/** Told the steps of an image load: started (with a placeholder), succeeded, failed. */
interface DrawableTarget {
    fun onStart(drawable: Drawable?)

    fun onSuccess(drawable: Drawable)

    fun onError(drawable: Drawable?)
}
