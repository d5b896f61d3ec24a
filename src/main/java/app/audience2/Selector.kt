/*
 * Holds a tree of audience selectors, built from atomic leaves and Not, And and Or nodes. The tree
 * can be serialized to JSON with a type tag, and it is evaluated recursively against a timestamp,
 * a device context and an identity holder. Leaves pass evaluation to their audience condition. Not
 * flips isMatch and keeps the child's reasons. And and Or evaluate their children in list order,
 * stop early, and pass the results they collected to ResultCombiner with the matching
 * BooleanCombiner.
 */
package app.audience2

import app.core3.TaggedHolder
import app.extensions.jsonMapOf
import json.JsonConvertible
import json.JsonValue

internal sealed class Selector : JsonConvertible {

    final override fun toJsonValue(): JsonValue {
        // Each map pairs a SelectorType tag with the node's payload under a key chosen by the node
        // type: "audience", "selector" or "selectors".
        val jsonMap = when (this) {
            is AtomicSelector ->
                jsonMapOf(
                    "type" to SelectorType.ATOMIC,
                    "audience" to audience
                )
            is NotSelector ->
                jsonMapOf(
                    "type" to SelectorType.NOT,
                    "selector" to selector
                )
            is AndSelector ->
                jsonMapOf(
                    "type" to SelectorType.AND,
                    "selectors" to selectors
                )
            is OrSelector ->
                jsonMapOf(
                    "type" to SelectorType.OR,
                    "selectors" to selectors
                )
        }

        return JsonValue.wrap(jsonMap)
    }

    suspend fun evaluate(timestamp: Long, deviceCtx: MessageDaoImpl, identitySource: TaggedHolder): BooleanResult {
        return when (this) {
            is AtomicSelector -> audience.evaluate(timestamp, deviceCtx, identitySource)
            is NotSelector -> with(selector.evaluate(timestamp, deviceCtx, identitySource)) { BooleanResult(!isMatch, reasons) }
            is AndSelector -> {
                // An empty And matches and an empty Or misses, which are the identity values of
                // AND and OR.
                if (selectors.isEmpty()) {
                    BooleanResult.MATCH
                } else {
                    val partialResults = mutableListOf<BooleanResult>()

                    for (selector in selectors) {
                        val result = selector.evaluate(timestamp, deviceCtx, identitySource)
                        partialResults.add(result)
                        // Evaluation stops at the first miss, so only results up to that point are
                        // combined. For example, [match, miss, match] evaluates just the first two
                        // children.
                        if (!result.isMatch) break
                    }

                    ResultCombiner.combine(partialResults, BooleanCombiner.AND)
                }
            }
            is OrSelector -> {
                if (selectors.isEmpty()) {
                    BooleanResult.MISS
                } else {
                    val partialResults = mutableListOf<BooleanResult>()

                    for (selector in selectors) {
                        val result = selector.evaluate(timestamp, deviceCtx, identitySource)
                        partialResults.add(result)
                        // Evaluation stops at the first match. For example, [miss, match, miss]
                        // evaluates only the first two children, and the third is never run.
                        if (result.isMatch) break
                    }

                    ResultCombiner.combine(partialResults, BooleanCombiner.OR)
                }
            }
        }
    }
}
