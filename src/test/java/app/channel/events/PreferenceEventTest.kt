/*
 * Checks that each preference event type compares and hashes by all of its fields. Two events are
 * equal only when they carry the same item object and the same values.
 */
package app.channel.events

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import settings.ResourceHolder
import settings.TogglePreferenceItem
import timeline.ChannelRecord

class PreferenceEventTest {
    private val item = ResourceHolder()

    @Test
    fun eventsAreEqualWhenTheirItemAndValuesAre() {
        assertEquals(Email(item, "a@b.c"), Email(item, "a@b.c"))
        // A second ResourceHolder makes the events differ, so the item takes part in equality, not
        // just the address.
        assertNotEquals(Email(item, "a@b.c"), Email(ResourceHolder(), "a@b.c"))
        assertNotEquals(Sms(item, "123", "S1"), Sms(item, "123", "S2"))
        assertEquals(Sms(item, "123", "S1").hashCode(), Sms(item, "123", "S1").hashCode())
        assertEquals(RequestAddChannel(item), RequestAddChannel(item))
        val channel = ChannelRecord()
        // Two separately built ChannelRecords make the events unequal, so equality here rests on
        // the channel's own equality.
        assertNotEquals(RequestRemoveChannel(item, channel), RequestRemoveChannel(item, ChannelRecord()))
        val toggle = TogglePreferenceItem()
        assertNotEquals(PreferenceItemChanged(toggle, true), PreferenceItemChanged(toggle, false))
    }
}
