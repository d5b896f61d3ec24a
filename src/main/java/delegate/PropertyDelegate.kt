/*
 * getValue takes the owner and the property's info and returns a value that may be null.
 */
package delegate

import property.PropertyInfo

/** Gives the value of a delegated property. */
interface PropertyDelegate {
    fun getValue(thisRef: Any, property: PropertyInfo<*>): Any?
}
