/*
 * The one-value constructor leaves second null; both values are fixed once made.
 */
package common

/** Holds one or two values together, to be handed on as one. */
class DataHolder(val first: Any?, val second: Any?) {
    constructor(value: Any?) : this(value, null)
}
