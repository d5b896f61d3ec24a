// Stand-in for androidx.compose.foundation.layout's Column, Spacer and the fill-size, weight, intrinsic-height
// and aspect-ratio modifiers
// (Compose foundation, an AAR): like Box and Row here, a Column records its modifier and children
// under Emission.root and draws nothing.
package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

private object ColumnScopeInstance : ColumnScope

/**
 * Has no verticalArrangement parameter here, unlike Compose's Column.
 */
fun Column(modifier: Modifier = Modifier, horizontalAlignment: Alignment.Horizontal = Alignment.Start, content: ColumnScope.() -> Unit) =
    Emission.emit("Column", modifier, listOf(horizontalAlignment)) { ColumnScopeInstance.content() }

/** Sizes from the children's own least or most intrinsic size. */
enum class IntrinsicSize { Min, Max }

data class IntrinsicHeight(val size: IntrinsicSize)

fun Modifier.height(intrinsicSize: IntrinsicSize): Modifier = then(IntrinsicHeight(intrinsicSize))

data class FillHeight(val fraction: Float)

fun Modifier.fillMaxHeight(fraction: Float = 1.0f): Modifier = then(FillHeight(fraction))

/** The width is [ratio] times the height. */
data class AspectRatio(val ratio: Float)

fun Modifier.aspectRatio(ratio: Float): Modifier = then(AspectRatio(ratio))

/** Blank space, as large as its modifier makes it. */
fun Spacer(modifier: Modifier) = Emission.emit("Spacer", modifier, emptyList()) {}

/** The share of the free space along a Row or Column that an element takes. */
data class Weight(val weight: Float)

/** Fills this much (0 to 1) of the width and height offered. */
data class FillMaxSize(val fraction: Float)

fun Modifier.fillMaxSize(fraction: Float = 1.0f): Modifier = then(FillMaxSize(fraction))
