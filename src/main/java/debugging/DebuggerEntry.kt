package debugging

/** One screen the debugger captured: its id, time, name shown, screenshot, layout dump and the bitmap to upload. */
data class DebuggerEntry(
    val id: String,
    val timestamp: Long,
    val displayName: String,
    val screenshot: Any?,
    val layout: Any?,
    val bitmapToUpload: Any?,
) {
    /** The captured layout's root element. */
    val element: LayoutElement get() = layout as LayoutElement
}
