package sinks

/** Holds the audio sink that routing changes are told to. */
class SinkHolder(val sink: Any)
