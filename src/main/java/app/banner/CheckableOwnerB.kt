/*
 * Holds the listener that a banner radio button reports toggles to; none is set at first.
 */
package app.banner

import app.checkable.CheckableOwner
import app.checkable.CheckedChangeListener

/** A radio button of a banner's radio group (app.banner.CheckedSwitch kind 1): a toggle is only reported, and the group decides the state. */
class CheckableOwnerB : CheckableOwner {
    override var checkedChangeListener: CheckedChangeListener? = null
}
