/*
 * Holds the listener that a banner checkbox reports toggles to; none is set at first.
 */
package app.banner

import app.checkable.CheckableOwner
import app.checkable.CheckedChangeListener

/** A checkbox of a banner's checkbox group (app.banner.CheckedSwitch kind 0): a toggle is only reported, and the group decides the state. */
class CheckableOwnerA : CheckableOwner {
    override var checkedChangeListener: CheckedChangeListener? = null
}
