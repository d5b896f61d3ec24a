package requests

/** An image request and the callback (a loadcallbacks.LoadCallback, or null) told how it ended. */
class ImageRequestHolder(val callback: Any?)
