package app.handle

/** A stored entry handed out for use; kind tells what use it was acquired for. */
class EntryHandle(val entry: Any, val kind: Int)
