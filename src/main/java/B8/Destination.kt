/*
 * Gives each place the app can navigate to a route string.
 */
package B8

/** A place the app navigates to, named by its route. */
interface Destination {
    fun getRoute(): String
}
