package app.json

/** A position in a token stream: an offset and the three counters that go with it. */
data class JsonTokenReader(val offset: Int, val line: Int, val column: Int, val depth: Int)
