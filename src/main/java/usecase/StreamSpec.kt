package usecase

import android.util.Size

/** The stream a camera gives a use case once attached: its resolution. */
data class StreamSpec(val resolution: Size)
