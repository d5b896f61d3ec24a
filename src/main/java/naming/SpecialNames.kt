package naming

import names.Name

/** Names the compiler gives declarations that have none in source. */
object SpecialNames {
    /** The name of a companion object declared without one. */
    @JvmField
    val DEFAULT_COMPANION_NAME = Name("Companion")
}
