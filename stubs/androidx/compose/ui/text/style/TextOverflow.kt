// Stand-in for androidx.compose.ui.text.style.TextOverflow (Compose UI, an AAR): how text that does
// not fit is shown: cut at the edge, ended with an ellipsis, or drawn past its bounds.
package androidx.compose.ui.text.style

class TextOverflow private constructor(private val name: String) {
    override fun toString() = name

    companion object {
        val Clip = TextOverflow("Clip")
        val Ellipsis = TextOverflow("Ellipsis")
        val Visible = TextOverflow("Visible")
    }
}
