/*
 * FragmentCallback moves between these states through transitionTo, and only TRIGGERED can expire.
 */
package triggers

/** Where a trigger is: waiting, fired, its content ready to show, or done. */
enum class TriggerState {
    IDLE,
    TRIGGERED,
    PREPARED,
    FINISHED,
}
