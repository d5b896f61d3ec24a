/*
 * Holds one scheme's rules both as an insertion-ordered set and as a list.
 */
package ixtazo

internal class SchemeRules(val scheme: String) {
    val uniqueRules = LinkedHashSet<Rule>()
    val ruleList = ArrayList<Rule>()
}
