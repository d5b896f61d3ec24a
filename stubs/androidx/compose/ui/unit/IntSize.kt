// Stand-in for androidx.compose.ui.unit.IntSize (Compose UI, an AAR): a size in whole pixels.
package androidx.compose.ui.unit

data class IntSize(val width: Int, val height: Int) {
    companion object {
        val Zero = IntSize(0, 0)
    }
}
