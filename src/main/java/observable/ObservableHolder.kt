package observable

/**
 * Holds the current values of an object's observable properties, one slot each.
 */
open class ObservableHolder(@JvmField val values: Array<Any?>)
