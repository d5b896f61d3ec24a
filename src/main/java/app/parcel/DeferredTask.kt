package app.parcel

import app.multi.Dispatcher
import app.multi.SourceBase
import provider.Provider

/**
 * A provider of one kind of value: each get() asks the dispatcher for the value of kind from the
 * source. The last argument is not read.
 */
class DeferredTask(
    @JvmField val source: SourceBase,
    @JvmField val dispatcher: Dispatcher,
    @JvmField val kind: Int,
    unused: Int,
) : Provider {
    override fun get(): Any? = dispatcher.dispatch(source, kind)
}
