package timeline

/** A label was set, with its data. */
class LabelEvent(val label: String, val labelData: Any?) : TimelineEvent()
