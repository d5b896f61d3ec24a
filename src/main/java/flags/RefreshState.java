/*
 * Three states whose declaration order fixes their ordinals, from UP_TO_DATE to OUT_OF_DATE.
 */
package flags;

/**
 * How current the flags' remote data is after a refresh (ErrorHandlingContinuation keeps it across
 * the refresh's suspensions).
 */
public enum RefreshState {
    UP_TO_DATE,
    STALE,
    OUT_OF_DATE
}
