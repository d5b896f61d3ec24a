/*
 * Appends items to a list presized for expectedSize; build copies them into a PixelFormat, so
 * later adds leave lists already built unchanged.
 */
package collect

/** Builds a [PixelFormat] list, item by item. */
class ChatStatusCoroutine(expectedSize: Int) {
    private val items = ArrayList<Any?>(expectedSize)

    fun add(item: Any?): ChatStatusCoroutine {
        items.add(item)
        return this
    }

    fun build(): PixelFormat = PixelFormat(items)
}
