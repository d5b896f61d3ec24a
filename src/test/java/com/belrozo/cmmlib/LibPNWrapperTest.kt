/*
 * Exercises the phone number wrapper's static formatting, parsing and emergency-number checks, in
 * an order that matters because the caller's own country code is global state.
 */
package com.belrozo.cmmlib

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The phone number library entry point, called as the native side calls it. */
@RunWith(RobolectricTestRunner::class)
class LibPNWrapperTest {
    @Test
    fun formatsParsesAndChecksEmergencyNumbers() {
        assertEquals("+14155552671", LibPNWrapper.formatE164("(415) 555-2671", "US", "1"))
        // With country code 1 set, a US number formats in national form; after switching to 44,
        // the same number is written with its +1 prefix.
        LibPNWrapper.setMyCountryCode(1, 415)
        assertEquals("(415) 555-2671", LibPNWrapper.formatE123("4155552671", "US", "1"))
        LibPNWrapper.setMyCountryCode(44, 0)
        assertEquals("+1 (415) 555-2671", LibPNWrapper.formatE123("4155552671", "US", "1"))
        // Empty input formats to an empty string and is never treated as an emergency number.
        assertEquals("", LibPNWrapper.formatE164("", "US", "1"))
        assertNotNull(LibPNWrapper.getPhoneNumberProto("4155552671", "US", "1"))
        assertTrue(LibPNWrapper.isEmergencyNumber("911", "US"))
        // Emergency numbers depend on the region: 933 counts in the US but not in GB.
        assertTrue(LibPNWrapper.isEmergencyNumber("933", "US"))
        assertFalse(LibPNWrapper.isEmergencyNumber("933", "GB"))
        assertFalse(LibPNWrapper.isEmergencyNumber("", "US"))
    }
}
