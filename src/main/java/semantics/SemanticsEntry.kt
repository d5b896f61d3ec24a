package semantics

/** A semantics node as reported: its [id] and its content description (null when none). */
open class SemanticsEntry(val id: Int, val contentDescription: String?)
