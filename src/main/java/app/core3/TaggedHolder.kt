package app.core3

/** Two values held together, their meaning set by whoever hands the holder on. */
class TaggedHolder(@JvmField val primary: Any?, @JvmField val secondary: Any?)
