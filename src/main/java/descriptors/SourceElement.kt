package descriptors

/** Where a declaration was read from: its file, or none. */
class SourceElement(@JvmField val fileName: String?)
