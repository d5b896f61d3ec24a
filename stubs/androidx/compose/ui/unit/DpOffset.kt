// Stand-in for androidx.compose.ui.unit.DpOffset (Compose UI, an AAR): an offset in dp.
package androidx.compose.ui.unit

data class DpOffset(val x: Dp, val y: Dp)
