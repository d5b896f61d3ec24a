/*
 * Holds the event DAO together with a lock for synchronized use.
 */
package push

/** Where push events wait to be sent: their [dao] (an eventdb.EventDao); work on them holds [lock]. */
class PushEventStore(@JvmField val dao: Any) {
    @JvmField
    val lock = Any()
}
