/*
 * Checks that OptInRule's JSON is a two-key map of the type tag and the data's value, and that
 * equality, hash code and toString all follow the wrapped OptInData.
 */
package app.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

/** An opt-in rule's JSON form and its equality. */
class OptInRuleTest {
    @Test
    fun theJsonHoldsTheTypeAndTheDataFields() {
        val json = OptInRule(OptInData(true)).toJsonValue().optMap()
        assertEquals("opt_in", json.map["type"]!!.getString())
        assertEquals(true, json.map["value"]!!.getBoolean(false))
        // Exactly two keys, so nothing beyond the type and the data's one field is written.
        assertEquals(2, json.map.size)
    }

    @Test
    fun rulesAreEqualWhenTheirDataIs() {
        assertEquals(OptInRule(OptInData(false)), OptInRule(OptInData(false)))
        assertEquals(OptInRule(OptInData(false)).hashCode(), OptInRule(OptInData(false)).hashCode())
        assertNotEquals(OptInRule(OptInData(false)), OptInRule(OptInData(true)))
        assertEquals("OptIn(data=OptInData(value=true))", OptInRule(OptInData(true)).toString())
    }
}
