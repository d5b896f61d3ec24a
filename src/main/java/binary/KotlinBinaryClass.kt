package binary

/** The Kotlin metadata read from a class file, as the class finders hand it on. */
typealias KotlinBinaryClass = Metadata
