/*
 * Routes each proxied call by name, with members checked last, and throws for anything else.
 * equalsTo reads the other side through its member methods, so it also matches annotations this
 * handler did not make.
 */
package app.reflect

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/**
 * Answers calls on an annotation instance made at run time: its members give the values, and
 * equals, hashCode, toString and annotationType behave as for a real annotation. methods are the
 * annotation's members, compared by equals.
 */
class AnnotationHandler(
    private val annotationClass: Class<*>,
    private val values: Map<String, Any?>,
    private val string: Lazy<String>,
    private val hashCode: Lazy<Int>,
    private val methods: List<Any?>,
) : InvocationHandler {
    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        val name = method.name
        return when {
            name == "annotationType" -> annotationClass
            // A Proxy passes null args for a no-argument call, hence isNullOrEmpty. Requiring no
            // arguments here, and exactly one for equals, keeps other overloads of these names
            // out.
            name == "toString" && args.isNullOrEmpty() -> string.value
            name == "hashCode" && args.isNullOrEmpty() -> hashCode.value
            name == "equals" && args?.size == 1 -> equalsTo(args[0])
            // This uses containsKey rather than a null check, so a member mapped to null returns
            // null instead of throwing.
            values.containsKey(name) -> values[name]
            else -> throw UnsupportedOperationException("Method is not supported: $method (args: ${args?.toList()})")
        }
    }

    private fun equalsTo(other: Any?): Boolean {
        // A null or an object of another type is never equal, which also keeps member.invoke from
        // being called on a wrong receiver.
        if (other == null || !annotationClass.isInstance(other)) return false
        return methods.all { m ->
            val member = m as Method
            val mine = values[member.name]
            val theirs = member.invoke(other)
            when {
                // Arrays compare by content, as annotation equality requires. Each primitive array
                // type needs its own case because Array<*> matches only object arrays; a mixed
                // pair, such as IntArray with LongArray, falls to == and is false.
                mine is Array<*> && theirs is Array<*> -> mine.contentEquals(theirs)
                mine is IntArray && theirs is IntArray -> mine.contentEquals(theirs)
                mine is ByteArray && theirs is ByteArray -> mine.contentEquals(theirs)
                mine is BooleanArray && theirs is BooleanArray -> mine.contentEquals(theirs)
                mine is CharArray && theirs is CharArray -> mine.contentEquals(theirs)
                mine is ShortArray && theirs is ShortArray -> mine.contentEquals(theirs)
                mine is LongArray && theirs is LongArray -> mine.contentEquals(theirs)
                mine is FloatArray && theirs is FloatArray -> mine.contentEquals(theirs)
                mine is DoubleArray && theirs is DoubleArray -> mine.contentEquals(theirs)
                else -> mine == theirs
            }
        }
    }
}
