package app.routing

import app.filter.FilterRule
import ixtazo.ExactRule
import ixtazo.PatternRule
import ixtazo.PrefixRule
import ixtazo.Rule
import ixtazo.SuffixRule

/** Turns a URL rule into a regular-expression fragment, appending [pattern] where the rule ends with it. */
internal class UrlPatternMapper(private val pattern: String, private val strict: Boolean) : (Rule) -> String {
    override operator fun invoke(condition: Rule): String {
        return when (condition) {
            is ExactRule -> Regex.escape(condition.path) + pattern
            is PrefixRule -> {
                // In strict mode the match also stops at ')' and '>', so a URL wrapped in brackets
                // or angle brackets leaves out the closing character.
                Regex.escape(condition.prefix) + if (strict) "(?=/|$|\\s|[?#!>)])[^\\s)>]*" else "(?=/|$|\\s|[?#!])[^\\s]*"
            }

            is SuffixRule -> "[^\\s]*${Regex.escape(condition.suffix)}$pattern"
            is PatternRule -> buildString {
                append(condition.pattern.replace(".*", "__STAR_DOT__").replace("\\.", "__DOUBLE_BACK_SLASH__").replace("*", "[^/]*").replace(".", "\\.").replace("__DOUBLE_BACK_SLASH__", "\\.").replace("__STAR_DOT__", ".*"))
                append(pattern)
            }
        }
    }

}

/** Adds [identifier] to the rule's identifiers when [include] is set, otherwise removes it. */
internal fun toggleIdentifier(identifier: String, include: Boolean): (FilterRule) -> FilterRule = {
    it.copy(identifiers = if (include) it.identifiers + identifier else it.identifiers - identifier)
}
