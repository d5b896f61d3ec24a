package app.fonts

/** The system's default family. */
object DefaultFamily

/** A system family by [name] ("serif", "monospace", ...). */
data class NamedFamily(val name: String)

/** A family with one typeface already loaded (or loaded when first read). */
class LoadedFamily(@JvmField val typeface: Lazy<Any?>)
