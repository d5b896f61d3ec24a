/*
 * An interface that exposes the latest tracked value, which may be of any type.
 */
package constraints

/** A device condition that work constraints are read from; [currentState] is its latest value. */
interface ConstraintTracker {
    val currentState: Any?
}
