/*
 * Checks three mappers that each turn a JSON update into an object with a "status".
 * operationMapper copies an operation string. statusMapper reads operation.status and writes
 * "miss" when it is absent. fallbackMapper writes "miss" when there is an operation and no status
 * when there is none.
 */
package app.media2

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class MediaStatusMapperTest {
    /**
     * Parses the text into a JsonObject.
     */
    private fun update(json: String) = JsonParser.parseString(json).asJsonObject

    @Test
    fun theStatusComesFromTheOperationAndTheFallbackMarksAMiss() {
        assertEquals("uploaded", MediaStatusMapper.operationMapper(update("""{"operation":"uploaded"}""")).get("status").asString)
        assertEquals("failed", MediaStatusMapper.statusMapper(update("""{"operation":{"status":"failed"}}""")).get("status").asString)
        assertEquals("miss", MediaStatusMapper.statusMapper(update("""{"operation":{}}""")).get("status").asString)
        assertEquals("miss", MediaStatusMapper.fallbackMapper(update("""{"operation":"uploaded"}""")).get("status").asString)
        // This update has no "operation" key at all.
        val noOperation: JsonObject = update("""{"id":1}""")
        assertFalse(MediaStatusMapper.fallbackMapper(noOperation).has("status"))
    }
}
