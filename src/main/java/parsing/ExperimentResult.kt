package parsing

import json.JsonMap

/** Whether the channel (and contact) matched the experiments evaluated, with the metadata to report. */
data class ExperimentResult(
    val channelId: String,
    val contactId: String?,
    val isMatching: Boolean,
    val reportingMetadata: List<JsonMap>,
)
