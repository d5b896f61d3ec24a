/*
 * A single nullable property, so there is at most one listener.
 */
package app.checkable

/** The owner of a checkable view: it keeps the listener a toggle of the view is reported to (null for none). */
interface CheckableOwner {
    var checkedChangeListener: CheckedChangeListener?
}
