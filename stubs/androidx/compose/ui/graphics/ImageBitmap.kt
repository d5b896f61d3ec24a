// Stand-in for androidx.compose.ui.graphics's ImageBitmap and asImageBitmap (Compose UI, an AAR): an
// image Compose draws, here holding the Android bitmap it was made from.
package androidx.compose.ui.graphics

import android.graphics.Bitmap

class ImageBitmap(val bitmap: Bitmap) {
    val width: Int get() = bitmap.width
    val height: Int get() = bitmap.height
}

fun Bitmap.asImageBitmap(): ImageBitmap = ImageBitmap(this)
