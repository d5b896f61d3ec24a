package model

/** A value a screen's content shows, replaced as the user edits it. */
class ValueHolder(@JvmField var value: Any?)
