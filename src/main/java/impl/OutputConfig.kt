package impl

import android.util.Size

/** The output a stream use case asks for: the image format and, if any, the resolution it targets. */
data class OutputConfig(val targetFormat: Int, val targetResolution: Size?)
