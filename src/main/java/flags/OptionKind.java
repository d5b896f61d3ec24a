/*
 * An enum with a single constant, so FLAG is its only value.
 */
package flags;

/** The kinds of core option the flags part adds. */
public enum OptionKind {
    FLAG
}
