package app.routing

/** Escapes a string so that it matches literally inside a regular expression. */
val regexQuoteFunction: (String) -> String = { Regex.escape(it) }
