/*
 * Keeps unfinished picture requests in a plain, unsynchronized ArrayList exposed as a mutable
 * collection.
 */
package capture

/** The picture requests taken but not yet complete. */
class PictureRequestQueue {
    val incompleteRequests: MutableCollection<Any?> = ArrayList()
}
