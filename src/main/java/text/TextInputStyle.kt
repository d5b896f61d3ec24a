package text

/** A text selection: its start and end packed into one long, the start in the high half. */
data class TextInputStyle(val packedValue: Long)
