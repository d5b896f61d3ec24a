// Stand-in for androidx.compose.ui.unit's TextUnit and sp (Compose UI, an AAR): a text size in
// scale-independent pixels.
package androidx.compose.ui.unit

@JvmInline
value class TextUnit(val value: Float) {
    companion object {
        val Unspecified = TextUnit(Float.NaN)
    }
}

val Int.sp: TextUnit get() = TextUnit(toFloat())

val Double.sp: TextUnit get() = TextUnit(toFloat())
