package app.events

/** Where a value comes from, named by two keys that its listeners are told along with the value. */
class ValueSource(@JvmField val first: Any?, @JvmField val second: Any?)
