/*
 * Tracks three states for the interop filter's gesture.
 */
package app.dispatch

/** Whether the interop filter's view is taking the current gesture. */
enum class DispatchState {
    Unknown,
    Dispatching,
    NotDispatching,
}
