/*
 * Builds JVM method signatures from reflected methods and maps exceptions to Pigeon error replies;
 * the open class itself adds no members.
 */
package app.common

import io.flutter.plugin.common.FlutterException
import modules.ReflectFunction
import unnamed.RegularPigeonError

/** Names of functions as the JVM sees them; also the base class of the survey's input states (survey.RadioInput, survey.ScoreInput). */
open class CommonUtils {
    companion object {
        /** The JVM signature of a function: its name and its parameter and return descriptors. */
        @JvmStatic
        fun getJvmName(function: ReflectFunction): String {
            val method = function.method
            // For int count(String[] items) this gives count([Ljava/lang/String;)I.
            return method.name + "(" + method.parameterTypes.joinToString("") { descriptor(it) } + ")" + descriptor(method.returnType)
        }

        /**
         * The Pigeon error reply for an exception that an api threw, as app/common/CommonUtils.kt's
         * Throwable.errorDetails: a Flutter error answers with its code, message and details; any other
         * exception with its class name, its text and its cause with the stack trace.
         */
        @JvmStatic
        fun errorDetails(exception: Throwable): List<Any?> =
            if (exception is FlutterException) listOf(exception.code, exception.message, exception.details)
            else RegularPigeonError(exception)

        /**
         * Primitives are matched against their TYPE classes; every other class becomes L, its
         * slashed name and a semicolon.
         */
        private fun descriptor(type: Class<*>): String = when {
            type.isArray -> type.name.replace('.', '/')
            type == Void.TYPE -> "V"
            type == java.lang.Boolean.TYPE -> "Z"
            type == java.lang.Byte.TYPE -> "B"
            type == java.lang.Character.TYPE -> "C"
            type == java.lang.Short.TYPE -> "S"
            type == java.lang.Integer.TYPE -> "I"
            type == java.lang.Long.TYPE -> "J"
            type == java.lang.Float.TYPE -> "F"
            type == java.lang.Double.TYPE -> "D"
            else -> "L" + type.name.replace('.', '/') + ";"
        }
    }
}
