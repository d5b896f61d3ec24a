package source

import java.io.IOException

/** No extractor could read the input; [sniffFailures] are those that were tried. */
class UnrecognizedInputException(message: String, val sniffFailures: List<*>) : IOException(message)
