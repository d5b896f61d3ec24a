/*
 * Only the state constants are defined here; no transitions between states are enforced.
 */
package rpc;

/** The state of a channel's connection, as its listeners are told it. */
public enum ConnectivityState {
    CONNECTING,
    READY,
    TRANSIENT_FAILURE,
    IDLE,
    SHUTDOWN
}
