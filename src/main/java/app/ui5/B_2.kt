/*
 * Pairs a picked zone's fields with the TextView showing it; both are filled in from outside.
 */
package app.ui5

import android.content.Context
import android.widget.TextView

/** A form's time zone field: the zone picked ([f3], its fields by name) and the label showing it ([c3]). */
class B_2(context: Context) {
    @JvmField
    var f3: Map<String, Any?>? = null

    @JvmField
    val c3 = TextView(context)
}
