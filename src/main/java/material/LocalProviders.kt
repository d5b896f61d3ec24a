/*
 * Lets content see an extra composition local by wrapping the composer. provide hands content a
 * ProvidingComposer that answers currentLocals and consume with the provided pair on top of the
 * base composer's locals, and forwards everything else to the base.
 */
package material

import runtime.RuntimeComposer

/** Provides a composition local's value to a block of content. */
object LocalProviders {
    /**
     * Composes [content] with [provided] (the local and its value) in force. The composer's locals
     * are those it was made with, so the value is handed to content through a composer that adds it.
     */
    @JvmStatic
    fun provide(provided: Pair<Any, Any?>, content: (Any?, Any?) -> Any?, composer: RuntimeComposer, changed: Int) {
        content(ProvidingComposer(composer, provided), changed)
    }

    private class ProvidingComposer(val base: RuntimeComposer, val provided: Pair<Any, Any?>) : RuntimeComposer by base {
        /**
         * Adding a pair to a map replaces any entry under the same key, so the provided value wins
         * over an outer one.
         */
        override fun currentLocals(): Map<Any, Any?> = base.currentLocals() + provided

        override fun consume(local: Any): Any? = if (local == provided.first) provided.second else base.consume(local)

        /**
         * Returns this instead of the base's result, so code that continues with the returned
         * composer still sees the provided value.
         */
        override fun startRestartGroup(key: Int): RuntimeComposer {
            base.startRestartGroup(key)
            return this
        }
    }
}
