/*
 * A single read-only property that implementations supply.
 */
package intrinsics

import androidx.compose.ui.unit.LayoutDirection

/** Where intrinsic sizes are asked: the layout direction they are asked for. */
interface IntrinsicScope {
    val layoutDirection: LayoutDirection
}
