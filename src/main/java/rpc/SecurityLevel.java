/*
 * The levels are declared in rising order of protection.
 */
package rpc;

/** How well a connection is protected. */
public enum SecurityLevel {
    NONE,
    INTEGRITY,
    PRIVACY_AND_INTEGRITY
}
