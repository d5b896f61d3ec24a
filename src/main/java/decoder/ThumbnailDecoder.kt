package decoder

/** Decodes a thumbnail read from source, as the request's JSON describes it. */
class ThumbnailDecoder(val source: Any, val jsonMap: Any?)
