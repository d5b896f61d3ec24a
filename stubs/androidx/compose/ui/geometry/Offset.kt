// Stand-in for androidx.compose.ui.geometry's Offset and Size (Compose UI, an AAR): two floats packed
// in one long, x (or width) in the high 32 bits and y (or height) in the low.
package androidx.compose.ui.geometry

@JvmInline
value class Offset(val packedValue: Long) {
    val x: Float get() = Float.fromBits((packedValue shr 32).toInt())
    val y: Float get() = Float.fromBits((packedValue and 0xffffffffL).toInt())

    companion object {
        val Zero = Offset(0f, 0f)
    }
}

fun Offset(x: Float, y: Float): Offset =
    Offset((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL))

@JvmInline
value class Size(val packedValue: Long) {
    val width: Float get() = Float.fromBits((packedValue shr 32).toInt())
    val height: Float get() = Float.fromBits((packedValue and 0xffffffffL).toInt())

    companion object {
        val Zero = Size(0f, 0f)
    }
}

fun Size(width: Float, height: Float): Size =
    Size((width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL))
