/*
 * Collects surfaces and error listeners through a builder and passes a session failure on to every
 * listener.
 */
package impl

/** What a capture session is built from: its surfaces and who hears of its errors. */
class SessionConfig(val surfaces: List<AutoCloseable>, val errorListeners: List<SessionErrorListener>) {
    /** Tells every error listener that the session built from this config failed. */
    fun reportError() {
        // Listeners run in the order they were added, and each receives this config itself.
        errorListeners.forEach { it.onError(this) }
    }

    class Builder {
        private val surfaces = ArrayList<AutoCloseable>()
        private val errorListeners = ArrayList<SessionErrorListener>()

        fun addSurface(surface: AutoCloseable): Builder = apply { surfaces += surface }

        fun addErrorListener(listener: SessionErrorListener): Builder = apply { errorListeners += listener }

        /**
         * Copies both lists, so later additions to the builder don't change configs already built.
         */
        fun build(): SessionConfig = SessionConfig(surfaces.toList(), errorListeners.toList())
    }
}
