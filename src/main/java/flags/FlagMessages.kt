/*
 * Wraps fixed values in lambdas that build them only when invoked. Three supply constant message
 * strings, and one supplies a fresh AudienceResult with null options.
 */
package flags

import app.audience2.AudienceOptions
import app.audience2.AudienceResult

fun interface FlagMessages : () -> Any {

    companion object {
        val emptyInfoFactory = FlagMessages { AudienceResult(AudienceOptions(null)) }
        val disabledMessage = FlagMessages { "Feature flags are disabled, unable to track interaction" }
        val resolvedParseError = FlagMessages { "Failed to parse resolved deferred flag info!" }
        val cachedParseError = FlagMessages { "Failed to parse cached deferred flag!" }
    }
}
