// Stand-in for androidx.compose.ui.text.font.FontWeight (Compose UI text, an AAR): a font's weight,
// 1 to 1000.
package androidx.compose.ui.text.font

/**
 * No 1 to 1000 range check, unlike Compose.
 */
data class FontWeight(val weight: Int) {
    companion object {
        val Normal = FontWeight(400)
        val Medium = FontWeight(500)
        val Bold = FontWeight(700)
    }
}
