/*
 * Routes placement and size reports to a view holder, unpacking each form into two ints.
 */
package viewinterop

/**
 * Told where the holder's layout was placed, as an IntArray (x, y) or a packed Long (x high, y
 * low), or the size it was laid out at (p2.k_2, width high, height low); [kind] 1 is the holder's
 * own layout.
 */
class PositionedCallback(private val holder: InteropViewHolder, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(position: Any?): Any? {
        // Any other argument type is ignored; the packed Long 0x0000000A00000014 gives x 10, y 20.
        when (position) {
            is IntArray -> holder.onPositioned(position[0], position[1])
            is Long -> holder.onPositioned((position shr 32).toInt(), position.toInt())
            is p2.k_2 -> holder.onLaidOut((position.a shr 32).toInt(), position.a.toInt())
        }
        // Always returns Unit, because the function type needs a value.
        return Unit
    }
}
