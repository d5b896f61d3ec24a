package grouping

/** What a selection gathered: annotations, supertypes, hints and records (null when not gathered). */
data class GroupedSelection(val annotations: List<Any?>?, val supertypes: List<Any?>?, val hints: List<Any?>?, val records: List<Any?>?)
