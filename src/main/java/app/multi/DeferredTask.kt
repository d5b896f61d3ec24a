package app.multi

/**
 * A request's address split into its parts, kept until the request runs: the scheme and host as
 * given and the port, -1 when the address names none.
 */
class DeferredTask(@JvmField val scheme: Any?, @JvmField val host: Any?, @JvmField val port: Int) {
    override fun toString(): String = if (port == -1) "$scheme://$host" else "$scheme://$host:$port"

    /** For a decode step: where it caches results, and the pool it returns to. */
    @JvmField
    var entryAdapter: app.pex.EntryAdapter? = null

    @JvmField
    var fetchTask: app.task.FetchTask? = null
}
