package timeline

/** A record of a label and its data. */
data class LabelEntry(val label: String, val data: Any?)
