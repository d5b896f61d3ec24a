/*
 * Builds type variables that keep a declared variable's name and declaring element but carry other
 * bounds, and report no annotations. Equality goes by name and declaration only, so a variable
 * made here equals the declared one it replaces, whatever its bounds.
 */
package typeresolve

import java.lang.reflect.AnnotatedType
import java.lang.reflect.GenericDeclaration
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable

/** Makes type variables that stand for a declared one with other bounds. */
object TypeVariables {
    /**
     * The bounds are copied, so later changes to the caller's array don't reach the variable.
     */
    @JvmStatic
    fun newTypeVariable(declaration: GenericDeclaration, name: String, bounds: Array<Type>): TypeVariable<*> =
        ResolvedTypeVariable(declaration, name, bounds.copyOf())

    private class ResolvedTypeVariable(
        private val declaration: GenericDeclaration,
        private val variableName: String,
        private val variableBounds: Array<Type>,
    ) : TypeVariable<GenericDeclaration> {
        // Returns a copy, so the stored bounds can't be changed from outside.
        override fun getBounds(): Array<Type> = variableBounds.copyOf()

        override fun getGenericDeclaration(): GenericDeclaration = declaration

        override fun getName(): String = variableName

        /** The bounds as written in source carry no annotations here. */
        override fun getAnnotatedBounds(): Array<AnnotatedType> = emptyArray()

        // Always null: no annotation of any class is present.
        override fun <T : Annotation> getAnnotation(annotationClass: Class<T>): T? = null

        override fun getAnnotations(): Array<Annotation> = emptyArray()

        override fun getDeclaredAnnotations(): Array<Annotation> = emptyArray()

        override fun equals(other: Any?): Boolean =
            other is TypeVariable<*> && other.name == variableName && other.genericDeclaration == declaration

        // Combines the declaration and the name, the parts equals compares, so equal variables
        // hash alike.
        override fun hashCode(): Int = declaration.hashCode() xor variableName.hashCode()

        override fun toString(): String = variableName
    }
}
