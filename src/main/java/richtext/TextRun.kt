package richtext

/** One run of rich text and its style. */
class TextRun(val text: String, val style: RunStyle)
