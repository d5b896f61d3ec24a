package semantics

/** A content description to set on a semantics node. */
class SemanticsValue(val value: Any?)
