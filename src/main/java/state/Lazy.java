/*
 * One untyped getValue, the same shape as ComposeState but not related to it.
 */
package state;

/** A value read when it is needed (a toggle's selected flag). */
public interface Lazy {
    Object getValue();
}
