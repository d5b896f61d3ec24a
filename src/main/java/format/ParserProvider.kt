package format

/** Gives the parsers of subtitle formats. */
interface ParserProvider
