package experiment

import json.JsonMap

/** One variant of an experiment: its id, who it is for, what it reports and its data. */
data class Variant(val id: String, val selector: Any?, val compoundAudience: CompoundAudience?, val reportingMetadata: JsonMap, val data: JsonMap?)
