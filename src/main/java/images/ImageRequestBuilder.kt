package images

/** The address of an image to load into a view. */
class ImageRequestBuilder(@JvmField val url: String)
