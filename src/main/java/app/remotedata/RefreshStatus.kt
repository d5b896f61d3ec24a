/*
 * Plain constants without fields, so comparing two statuses with == is enough.
 */
package app.remotedata

/** Whether remote data is up to date. */
enum class RefreshStatus {
    NONE,
    OUT_OF_DATE,
    STALE,
    UP_TO_DATE,
}
