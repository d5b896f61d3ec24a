/*
 * Serializes a form display as a JSON payload with the keys form_identifier and form_type.
 */
package app.eventdata

import json.JsonSerializable
import json.JsonValue

/** The data of a form-display event: which form was shown and its type. */
class FormDisplayData(val formId: String, val formType: String) : JsonSerializable {
    override fun getPayload(): JsonValue = JsonValue.wrap(mapOf("form_identifier" to formId, "form_type" to formType))
}
