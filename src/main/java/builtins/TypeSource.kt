/*
 * Lets built-ins come from a chosen platform; Jvm answers with java.lang.String's class.
 */
package builtins

/** Gives the types a module's built-ins are made from: [stringType] is the type of text. */
interface TypeSource {
    fun stringType(): Any

    /** The JVM classes of the built-ins. */
    object Jvm : TypeSource {
        override fun stringType(): Any = String::class.java
    }
}
