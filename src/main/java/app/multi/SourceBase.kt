package app.multi

/** The object a provider builds its values from, kept as given. */
class SourceBase(@JvmField val source: Any?)
