package resolver

import android.net.Uri
import android.util.Size

/** Finds where an image's url is kept on the device, and its size. */
interface ImageResolver {
    /** The local uri of url; null when it is not kept. */
    fun resolveUri(url: String): Uri?

    /** The image's size; zero or less on a side when unknown. */
    fun resolveSize(url: String): Size
}
