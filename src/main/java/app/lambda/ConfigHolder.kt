package app.lambda

/** Holds a parser's configuration. */
class ConfigHolder(@JvmField val config: Any?)
