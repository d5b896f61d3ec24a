/*
 * One shared instance, so every unbounded side is the same object and prints as "Undefined".
 */
package sizing

/** A side with no bound: the source's own. */
object UndefinedDimension : Dimension {
    override fun toString() = "Undefined"
}
