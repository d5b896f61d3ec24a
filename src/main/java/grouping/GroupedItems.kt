package grouping

/** Items in three groups; a group with none is null. */
data class GroupedItems(val primary: List<Any?>?, val secondary: List<Any?>?, val tertiary: List<Any?>?)
