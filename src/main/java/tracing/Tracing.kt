/*
 * Each thread has its own mark list through ThreadLocal, so marks from different threads never
 * mix.
 */
package tracing

/** Records the marks of the traced tasks run on each thread, in order. */
object Tracing {
    /**
     * Created on a thread's first use; impl returns this live list, not a copy.
     */
    private val marks = ThreadLocal.withInitial { ArrayList<String>() }

    /** The marks recorded on this thread. */
    @JvmStatic
    val impl: List<String> get() = marks.get()

    @JvmStatic
    fun beginTask() {
        marks.get().add("begin")
    }

    @JvmStatic
    fun attachTag() {
        marks.get().add("tag")
    }

    @JvmStatic
    fun linkIn() {
        marks.get().add("link")
    }
}
