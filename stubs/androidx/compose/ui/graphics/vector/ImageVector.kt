// Stand-in for Compose UI's ImageVector (androidx.compose.ui.graphics.vector, an AAR): a vector image,
// known here by its name only (no path is drawn).
package androidx.compose.ui.graphics.vector

data class ImageVector(val name: String)
