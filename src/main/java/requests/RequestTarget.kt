package requests

/** Where a loaded image is put: the view's size to load for and what is shown now. */
interface RequestTarget {
    fun onResourceReady(resource: Any?)
}
