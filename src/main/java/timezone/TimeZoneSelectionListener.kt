/*
 * A fun interface, so a Kotlin lambda can implement it.
 */
package timezone

/** Told of the time zone picked: its fields (gmt offset, name, ...), or null. */
fun interface TimeZoneSelectionListener {
    fun onTimeZoneSelected(data: Map<String, Any?>?)
}
