/*
 * Holds one shared, synchronized set of action names, reachable under two field names.
 */
package app.notify

import java.util.Collections

/**
 * The names of the client actions the app has registered: a card's "client_action" buttons show
 * only for these.
 */
object ClientActions {
    /**
     * Collections.synchronizedSet locks each add and check, and LinkedHashSet keeps insertion
     * order; iterating over it still needs a manual lock on the set.
     */
    @JvmField
    val registeredActions: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())

    /** The same names as [registeredActions], under the name the display cards read. */
    @JvmField
    val supportedNames: MutableSet<String> = registeredActions
}
