package app.listener

import android.util.Size

/** A local image: its path, and its size when known. */
data class ImageListener(val data: String, val size: Size?)
