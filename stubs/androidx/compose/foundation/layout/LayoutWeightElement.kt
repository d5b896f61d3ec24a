// Stand-in for androidx.compose.foundation.layout.LayoutWeightElement (Compose foundation, an AAR):
// the modifier element that gives a row's or column's child a share of the space left, in proportion
// to its weight; with fill the child takes all of its share.
package androidx.compose.foundation.layout

data class LayoutWeightElement(val weight: Float, val fill: Boolean)
