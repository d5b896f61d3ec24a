package graph

/** The stream graph a camera graph builds: its streams by id. */
class StreamGraphImpl(val streams: Map<Int, Any>)
