package imageheader

import java.io.IOException

/** The image's header ended before what was to be read. */
class EndOfFileException : IOException("Unexpectedly reached end of a file")
