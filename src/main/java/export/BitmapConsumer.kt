package export

import android.graphics.Bitmap

/** Takes each frame the export hands out as a bitmap. */
typealias BitmapConsumer = java.util.function.Consumer<Bitmap?>
