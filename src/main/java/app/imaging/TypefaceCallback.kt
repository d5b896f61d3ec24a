package app.imaging

import android.graphics.Typeface

/**
 * Told when a font has loaded (or failed to: null). The code names it fonts.TypefaceCallback, but a
 * fonts package on the class path hides the fonts folder that Robolectric's native graphics load,
 * so it stands here beside its one user.
 */
interface TypefaceCallback {
    fun onTypefaceChanged(typeface: Typeface?)
}
