/*
 * Immutable identifiable record pairing a delay with optional actions, behaviors and reporting
 * metadata.
 */
package app.model

import automation.Identifiable
import json.JsonValue

data class AutomatedAction(
    override val identifier: String,
    val delay: Int,
    val actions: HashMap<*, *>?,
    val behaviors: List<*>?,
    val reportingMetadata: JsonValue?
) : Identifiable
