/*
 * One class serves two uses. As an address holder, toString rebuilds the URL from its parts. As a
 * Provider, get forwards to a Dispatcher. The constructor used decides which fields are set: the
 * address constructor leaves source and dispatcher null, and the provider constructor leaves the
 * address parts null with port -1.
 */
package app.multi

import provider.Provider

/**
 * A request's address split into its parts, kept until the request runs: the scheme and host as
 * given and the port, -1 when the address names none.
 */
class DeferredTask(@JvmField val scheme: Any?, @JvmField val host: Any?, @JvmField val port: Int) : Provider {
    /**
     * A provider of one kind of value: each get() asks the dispatcher for the value of kind from the
     * source. The last argument is not read. Such a task holds no address.
     */
    constructor(source: SourceBase, dispatcher: Dispatcher, kind: Int, unused: Int) : this(null, null, -1) {
        this.source = source
        this.dispatcher = dispatcher
        this.kind = kind
    }

    override fun toString(): String = if (port == -1) "$scheme://$host" else "$scheme://$host:$port"

    /** For a decode step: where it caches results, and the pool it returns to. */
    @JvmField
    var entryAdapter: app.pex.EntryAdapter? = null

    @JvmField
    var fetchTask: app.task.FetchTask? = null

    /** For a provider: where the value comes from, who makes it, and which kind it is. */
    @JvmField
    var source: SourceBase? = null

    @JvmField
    var dispatcher: Dispatcher? = null

    @JvmField
    var kind: Int = 0

    /**
     * Only a task made by the provider constructor has a source and a dispatcher. On an address
     * task both are null, and the !! operators throw NullPointerException.
     */
    override fun get(): Any? = dispatcher!!.dispatch(source!!, kind)
}
