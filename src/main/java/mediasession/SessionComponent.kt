/*
 * Contract for session parts that are refreshed when their registered broadcast arrives.
 */
package mediasession

/** A part of a media session brought up to date when the broadcast it registered for arrives. */
interface SessionComponent {
    fun update()
}
