package builders

/**
 * The header lines of a streaming-protocol message, collected by name: the header builder (kind
 * 17) of app.ui3.TaggedWrapper.
 */
typealias LineBuilder = app.ui3.TaggedWrapper
