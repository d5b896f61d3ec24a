// Stand-in for kotlin.Result's box-impl, the Kotlin runtime member that compiled coroutines box a
// Result with; Java source can't name it, so the frames written in Java call this.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package results

object ResultBoxing {
    /** value (a plain value or a failure, as a suspending function returning a Result gives it) as a Result. */
    @JvmStatic
    fun box(value: Any?): Any = Result<Any?>(value)
}
