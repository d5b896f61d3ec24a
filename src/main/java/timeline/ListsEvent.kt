package timeline

/** Lists given at once: primary, secondary and tertiary items (null when absent). */
class ListsEvent(val primary: List<Any?>?, val secondary: List<Any?>?, val tertiary: List<Any?>?) : TimelineEvent()
