/*
 * Implementers get one untyped map per call, and its keys and values may be null.
 */
package app.timezone

/**
 * Takes the time zone picked in the time zone list: a map with the zone's "id", "name" and "gmt".
 */
interface TimeZoneStore {
    fun e(values: Map<Any?, Any?>)
}
