// Stand-in for androidx.compose.ui.platform's LocalClipboardManager (Compose UI, an AAR): the
// clipboard, unless provided, is one kept in memory.
package androidx.compose.ui.platform

import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.text.AnnotatedString

interface ClipboardManager {
    fun setText(annotatedString: AnnotatedString)
    fun getText(): AnnotatedString?
}

/** A clipboard that keeps the last text set on it. */
class MemoryClipboardManager : ClipboardManager {
    private var text: AnnotatedString? = null
    override fun setText(annotatedString: AnnotatedString) {
        text = annotatedString
    }
    override fun getText(): AnnotatedString? = text
}

private val memoryClipboard = MemoryClipboardManager()

/**
 * When nothing is provided, this gives an in-memory clipboard; Compose throws instead.
 */
val LocalClipboardManager = CompositionLocal<ClipboardManager> { memoryClipboard }
