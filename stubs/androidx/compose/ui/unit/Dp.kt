// Stand-in for androidx.compose.ui.unit's Dp, dp and IntOffset (Compose UI, an AAR): a length in
// density-independent pixels and a whole-pixel offset.
package androidx.compose.ui.unit

@JvmInline
value class Dp(val value: Float) {
    operator fun compareTo(other: Dp): Int = value.compareTo(other.value)

    companion object
}

val Int.dp: Dp get() = Dp(toFloat())

val Double.dp: Dp get() = Dp(toFloat())

data class IntOffset(val x: Int, val y: Int)
val Float.dp: Dp get() = Dp(this)
