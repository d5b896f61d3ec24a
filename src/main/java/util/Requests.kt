package util

import request.ImageRequest
import request.Precision

/** Request helpers. */
object Requests {
    /** Whether an image a little off the requested size will do: unless the request asks for exact. */
    @JvmStatic
    fun allowInexactSize(request: ImageRequest): Boolean = request.precision != Precision.EXACT
}
