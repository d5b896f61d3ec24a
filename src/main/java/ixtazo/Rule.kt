package ixtazo

/**
 * A rule a link's path is matched by: exactly, by prefix, by suffix, or by a pattern. The set is
 * closed, so a mapper over rules handles every kind.
 */
internal sealed class Rule
