package experiment

import json.JsonValue

/** A compound audience: its selector (null for everyone). */
data class CompoundAudience(val selector: JsonValue?)
