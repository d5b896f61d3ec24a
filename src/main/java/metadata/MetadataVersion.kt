package metadata

/** A version of the Kotlin metadata format. */
data class MetadataVersion(val major: Int, val minor: Int, val patch: Int)
