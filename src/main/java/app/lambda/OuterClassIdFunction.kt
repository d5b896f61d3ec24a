/*
 * Exposes reading a ClassId's outer class id as a one-argument function reference. Name, owner and
 * JVM signature describe that getter for reflection, and invoke casts its argument to ClassId and
 * returns outerClassId.
 */
package app.lambda

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.jvm.internal.impl.name.ClassId

/**
 * Function reference to [ClassId]'s outer class id.
 */
class OuterClassIdFunction(arity: Int) : FunctionReference(arity), Function1<Any?, Any?> {

    override val name: String
        get() = "getOuterClassId"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(ClassId::class.java)
    }

    override fun getSignature(): String {
        return "getOuterClassId()Lorg/jetbrains/kotlin/name/ClassId;"
    }

    /**
     * Any argument that is not a ClassId fails here with ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        return (p1 as ClassId).outerClassId
    }

    companion object {
        @JvmField
        val INSTANCE = OuterClassIdFunction(1)
    }
}
