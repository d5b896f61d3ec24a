package payload

/** Makes the payload readers of a transport stream: [flags] and the closed caption formats to expect. */
class ReaderFactory(@JvmField val flags: Int, @JvmField val closedCaptionFormats: List<*>)
