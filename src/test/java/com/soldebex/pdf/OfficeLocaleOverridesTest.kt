/*
 * Checks that overrides given as JSON are read back, and that an option not given reads as an
 * empty string.
 */
package com.soldebex.pdf

import org.junit.Assert.assertEquals
import org.junit.Test

class OfficeLocaleOverridesTest {
    @Test
    fun optionsGivenAsJsonAreReadBackAndUnsetOnesAreEmpty() {
        val overrides = OfficeLocaleOverrides("{\"AccountingFormat1\":\"#,##0.00\"}")
        assertEquals("#,##0.00", overrides.accountingFormat1)
        assertEquals("", overrides.accountingFormat2)
    }
}
