package ui

import androidx.compose.ui.Alignment

/** Where the debugger's parts sit: the docked panel at the bottom, the button's icon in the middle. */
object Alignments {
    @JvmField
    val dockedAlignment: Alignment = Alignment.BottomCenter

    @JvmField
    val fabContentAlignment: Alignment = Alignment.Bias(0f, 0f)
}
