/*
 * Three cases cover status with detail, neither, and detail alone. A missing status drops the
 * brackets, and a missing detail ends the message at the period.
 */
package flags

import org.junit.Assert.assertEquals
import org.junit.Test

/** The flag fetch error's message: the status in brackets when known, then the detail. */
class DataFetchExceptionTest {

    @Test
    fun theMessageNamesTheStatusAndDetailOnlyWhenGiven() {
        assertEquals("Unable to fetch data (404). not found", DataFetchException(404, "not found").message)
        assertEquals("Unable to fetch data.", DataFetchException(null, null).message)
        assertEquals("Unable to fetch data. offline", DataFetchException(null, "offline").message)
    }
}
