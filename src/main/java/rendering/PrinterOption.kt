/*
 * Holds one mutable option value as a property delegate. Reads return the value; writes succeed
 * only while the owning PrinterOptions, when it is the receiver, is unlocked.
 */
package rendering

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** One setting of [PrinterOptions]; options may be changed until the printer is locked. */
class PrinterOption<T>(private var value: T) : ReadWriteProperty<Any?, T> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val options = thisRef as? PrinterOptions
        check(options == null || !options.isLocked) { "Cannot modify readonly PrinterOptions" }
        this.value = value
    }
}
