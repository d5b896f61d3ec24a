package app.request

import android.graphics.drawable.Drawable

/** Told when a load starts (with the placeholder) and how it ends. */
interface LoadTarget {
    fun onStart(placeholder: Drawable?)

    fun onSuccess(result: Drawable)

    fun onError(error: Drawable?)
}
