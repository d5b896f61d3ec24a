package remoteconfig

import json.JsonValue

/** The additional audience check: whether it runs, its context and its url. */
data class AudienceCheckConfig(val enabled: Boolean, val context: JsonValue?, val url: String?)
