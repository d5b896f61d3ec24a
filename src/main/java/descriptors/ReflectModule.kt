/*
 * Gives a module's built-in types; JvmBuiltIns makes array types by reflection.
 */
package descriptors

/** A module seen through reflection: [builtIns] gives the types every module has. */
interface ReflectModule {
    fun builtIns(): BuiltInTypes

    /** Makes the types built from others: [arrayType] is the array of an element type. */
    interface BuiltInTypes {
        fun arrayType(elementType: Any): Any
    }

    /** The built-ins of JVM classes: the array type of a class is its array class. */
    object JvmBuiltIns : BuiltInTypes {
        /**
         * Takes the class of an empty array of the element: String::class.java gives String[]; a
         * non-Class argument throws ClassCastException.
         */
        override fun arrayType(elementType: Any): Any =
            java.lang.reflect.Array.newInstance(elementType as Class<*>, 0).javaClass
    }
}
