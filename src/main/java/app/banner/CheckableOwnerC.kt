/*
 * Holds the listener that a banner toggle reports its new state to; none is set at first.
 */
package app.banner

import app.checkable.CheckableOwner
import app.checkable.CheckedChangeListener

/** A banner's toggle (app.banner.CheckedSwitch's other kinds): the view flips itself and reports the new state. */
class CheckableOwnerC : CheckableOwner {
    override var checkedChangeListener: CheckedChangeListener? = null
}
