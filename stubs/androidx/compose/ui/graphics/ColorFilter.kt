// Stand-in for Compose UI's ColorFilter and DefaultAlpha (androidx.compose.ui.graphics, an AAR no
// registry here serves): a tint drawn over content, and full opacity.
package androidx.compose.ui.graphics

const val DefaultAlpha: Float = 1.0f

data class ColorFilter(val color: Color)
