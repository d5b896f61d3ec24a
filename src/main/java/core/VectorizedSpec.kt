/*
 * Every method takes the same three nullable vectors, and computeValue and computeVelocity also
 * take a play time j. Callers therefore pass one triple to get the duration, the value and
 * velocity at j, and the velocity at the end.
 */
package core

/** Animates a vector from an initial value towards a target, with an initial velocity. */
interface VectorizedSpec {
    /** Whether the animation never ends. */
    fun isDone(): Boolean

    fun calculateDuration(s1: NotificationExtras?, s2: NotificationExtras?, s3: NotificationExtras?): Long

    fun computeValue(j: Long, s1: NotificationExtras?, s2: NotificationExtras?, s3: NotificationExtras?): NotificationExtras?

    fun computeVelocity(j: Long, s1: NotificationExtras?, s2: NotificationExtras?, s3: NotificationExtras?): NotificationExtras?

    fun computeEndVelocity(s1: NotificationExtras?, s2: NotificationExtras?, s3: NotificationExtras?): NotificationExtras?
}
