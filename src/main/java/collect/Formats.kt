/*
 * Makes PixelFormat lists: copyOf copies the array's items, and builder() starts with room for
 * four items and grows past that as needed.
 */
package collect

/** Makes unchangeable lists. */
object Formats {
    @JvmStatic
    fun copyOf(items: Array<out Any?>): PixelFormat = PixelFormat(items.toList())

    @JvmStatic
    fun builderWithExpectedSize(expectedSize: Int) = ChatStatusCoroutine(expectedSize)

    @JvmStatic
    fun builder() = ChatStatusCoroutine(4)
}
