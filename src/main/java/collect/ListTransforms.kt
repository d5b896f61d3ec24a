package collect

/** Lists made from others. */
object ListTransforms {
    /** Each item of [list] passed through [function], in order. */
    @JvmStatic
    fun transform(list: List<*>, function: (Any?) -> Any?): List<Any?> = list.map(function)
}
