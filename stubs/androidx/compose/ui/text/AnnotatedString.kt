// Stand-in for androidx.compose.ui.text.AnnotatedString (Compose UI text, an AAR): text with styles;
// only the text is kept here.
package androidx.compose.ui.text

class AnnotatedString(val text: String) : CharSequence by text {
    override fun toString() = text
    override fun equals(other: Any?) = other is AnnotatedString && other.text == text
    override fun hashCode() = text.hashCode()
}
