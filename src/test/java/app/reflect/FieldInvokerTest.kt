/*
 * FieldInvoker presents a reflected field as a callable. With the flag true the field is an
 * instance field whose only parameter is the owning object. With it false the field is static and
 * takes no parameters. Calls check the argument count against parameterTypes, and checkInstance
 * rejects objects of other classes.
 */
package app.reflect

import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test

class FieldInvokerTest {
    class Sample(@JvmField val label: String) {
        companion object {
            @JvmField
            var shared = 42
        }
    }

    @Test
    fun instanceFieldTakesTheObjectAndStaticFieldTakesNothing() {
        val instanceField = FieldInvoker(Sample::class.java.getField("label"), true)
        assertEquals(listOf(Sample::class.java), instanceField.parameterTypes)
        assertEquals(String::class.java, instanceField.returnType)
        // The single argument is the object whose field is read.
        assertEquals("x", instanceField.call(arrayOf(Sample("x"))))

        val staticField = FieldInvoker(Sample::class.java.getField("shared"), false)
        assertEquals(emptyList<Any>(), staticField.parameterTypes)
        assertEquals(42, staticField.call(arrayOf()))
    }

    @Test
    fun wrongArgumentCountOrInstanceIsRefused() {
        val invoker = FieldInvoker(Sample::class.java.getField("label"), true)
        try {
            // The argument count is checked against the one expected parameter before the field is
            // touched.
            invoker.call(arrayOf())
            fail()
        } catch (e: IllegalArgumentException) {
            assertEquals("Callable expects 1 arguments, but 0 were provided.", e.message)
        }
        try {
            // A String is not a Sample, so checkInstance throws.
            invoker.checkInstance("not a sample")
            fail()
        } catch (expected: IllegalArgumentException) {
        }
    }
}
