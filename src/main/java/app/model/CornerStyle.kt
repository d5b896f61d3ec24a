package app.model

import json.JsonValue

/** How a border's corners are drawn, as the layout gives it (BorderStyle.options). */
data class CornerStyle(val json: JsonValue)
