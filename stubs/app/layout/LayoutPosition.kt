// Stand-in for Compose ui's layout coordinates (an AAR, under a project-side name): where the
// layout lies in the root, as packed x/y floats; toRoot moves a local packed position there.
package app.layout

class LayoutPosition(private val x: Float, private val y: Float) {
    fun toRoot(local: Long): Long {
        val rx = Float.fromBits((local ushr 32).toInt()) + x
        val ry = Float.fromBits(local.toInt()) + y
        return (rx.toRawBits().toLong() shl 32) or (ry.toRawBits().toLong() and 0xffffffffL)
    }
}
