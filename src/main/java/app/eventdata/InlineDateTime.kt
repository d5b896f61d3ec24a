/*
 * Builds one JSON payload from four pager values, keyed pager_identifier, page_index,
 * page_identifier and page_count.
 */
package app.eventdata

import json.JsonSerializable
import json.JsonValue

/** The data of a pager-completed event: the pager, its last page index and id, and its page count. */
class InlineDateTime(val pagerId: String, val pageIndex: Int, val pageId: String, val pageCount: Int) : JsonSerializable {
    override fun getPayload(): JsonValue = JsonValue.wrap(
        mapOf("pager_identifier" to pagerId, "page_index" to pageIndex, "page_identifier" to pageId, "page_count" to pageCount)
    )
}
