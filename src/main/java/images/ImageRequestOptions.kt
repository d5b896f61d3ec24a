/*
 * Takes its url from the builder once, when it is built.
 */
package images

/** A built image request: the address to load. */
class ImageRequestOptions(builder: ImageRequestBuilder) {
    @JvmField
    val url: String = builder.url
}
