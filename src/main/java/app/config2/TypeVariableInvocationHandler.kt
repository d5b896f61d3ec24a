/*
 * Makes a proxy behave as a TypeVariable by answering its methods from the loader's fields.
 */
package app.config2

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Type

/** Answers calls on a type-variable proxy from [typeVariable] (a ConfigLoader of kind 0). */
class TypeVariableInvocationHandler(val typeVariable: ConfigLoader) : InvocationHandler {
    /**
     * getName gives obj1, getGenericDeclaration obj0, and getBounds copies the list in obj2 into a
     * Type array. Any other method, such as getAnnotations, throws UnsupportedOperationException.
     */
    override fun invoke(proxy: Any?, method: Method, args: Array<out Any?>?): Any? = when (method.name) {
        "getName" -> typeVariable.obj1
        "getGenericDeclaration" -> typeVariable.obj0
        "getBounds" -> (typeVariable.obj2 as List<*>).map { it as Type }.toTypedArray()
        "equals" -> typeVariable == args?.get(0)
        "hashCode" -> typeVariable.hashCode()
        "toString" -> typeVariable.toString()
        else -> throw UnsupportedOperationException(method.name)
    }
}
