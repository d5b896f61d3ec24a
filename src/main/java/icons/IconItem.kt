package icons

import json.JsonValue

/** One icon of a theme: its JSON description and the key it was read from. */
data class IconItem(val json: JsonValue, val source: IconSource)
