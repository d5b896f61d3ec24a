/*
 * A listener with a single method, so both loaded and failed outcomes arrive there.
 */
package fonts

import android.graphics.Typeface

/** Told when a font has loaded (or failed to: null). */
interface TypefaceCallback {
    fun onTypefaceChanged(typeface: Typeface?)
}
