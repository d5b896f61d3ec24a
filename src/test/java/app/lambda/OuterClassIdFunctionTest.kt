/*
 * Checks a singleton function object that maps a class id to its enclosing class's id: a nested id
 * loses its last name segment, a top-level id gives null, and the object reports its name as
 * getOuterClassId.
 */
package app.lambda

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class OuterClassIdFunctionTest {
    @Test
    fun nestedClassGivesItsOuterClassAndTopLevelClassGivesNull() {
        val nested = ClassId(FqName("a.b"), FqName("Outer.Inner"), false)
        assertEquals(ClassId(FqName("a.b"), FqName("Outer"), false), OuterClassIdFunction.INSTANCE.invoke(nested))
        assertNull(OuterClassIdFunction.INSTANCE.invoke(ClassId(FqName("a.b"), FqName("Outer"), false)))
        assertEquals("getOuterClassId", OuterClassIdFunction.INSTANCE.name)
    }
}
