/*
 * Lets checked-state code reach a view's Checkable and set or clear the CheckedChangeListener for
 * its toggles.
 */
package checkable

import android.widget.Checkable
import app.checkable.CheckedChangeListener

/** A checkable view as the checked-state flows see it: its state, and where its toggles are reported. */
interface CheckableOwner {
    fun getCheckableView(): Checkable

    /** Reports the view's toggles to [listener] (null for none). */
    fun setCheckedChangeListener(listener: CheckedChangeListener?)
}
