/*
 * Either the shared Empty object, usable as a UiResult of any type through out T, or Success
 * holding its data.
 */
package us.zoom.proguard

/** What a screen shows of some data: nothing yet, or the data. */
sealed class UiResult<out T> {
    object Empty : UiResult<Nothing>()
    class Success<T>(val data: T) : UiResult<T>()
}
