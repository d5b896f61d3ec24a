/*
 * The set is synchronized and keeps ids in the order first cancelled.
 */
package work

/** The work runtime of the app: the ids of the works cancelled so far. */
class WorkRuntime {
    val cancelledIds: MutableSet<String> = java.util.Collections.synchronizedSet(LinkedHashSet())
}
