package metadata

/** The metadata version of the JVM class files, under the name the class finders use. */
typealias JvmMetadataVersion = MetadataVersion
