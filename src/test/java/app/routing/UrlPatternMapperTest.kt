/*
 * UrlPatternMapper, built with a prefix string and a strict flag, is a function that turns an
 * ixtazo rule into regular expression text, and each case compiles that text with Regex.
 * toggleIdentifier returns a function that gives a copy of a FilterRule with one identifier added
 * or removed.
 */
package app.routing

import app.filter.FilterRule
import ixtazo.ExactRule
import ixtazo.PatternRule
import ixtazo.PrefixRule
import ixtazo.SuffixRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** URL rules turned into regular expressions, and the identifiers a filter rule is set for. */
class UrlPatternMapperTest {

    /**
     * The mapper is built with an empty string and is not strict unless asked.
     */
    private fun regex(rule: ixtazo.Rule, strict: Boolean = false) = Regex(UrlPatternMapper("", strict)(rule))

    @Test
    fun exactAndSuffixRulesEscapeTheirText() {
        // The dot is escaped, so "axb/c" does not match.
        assertTrue(regex(ExactRule("a.b/c")).matches("a.b/c"))
        assertFalse(regex(ExactRule("a.b/c")).matches("axb/c"))
        assertTrue(regex(SuffixRule(".pdf")).matches("docs/file.pdf"))
        assertFalse(regex(SuffixRule(".pdf")).matches("docs/filexpdf"))
    }

    @Test
    fun prefixRuleStopsAtBracketsOnlyWhenStrict() {
        // In strict mode the match stops before the closing bracket; otherwise the bracket is
        // taken into the match.
        assertEquals("example.com/a", regex(PrefixRule("example.com"), strict = true).find("(example.com/a)")!!.value)
        assertEquals("example.com/a)", regex(PrefixRule("example.com")).find("(example.com/a)")!!.value)
        // The prefix must end at a boundary, so "example.community" is not a match.
        assertFalse(regex(PrefixRule("example.com")).containsMatchIn("example.community"))
    }

    @Test
    fun patternRuleStarsMatchOneSegmentAndDotStarMatchesAny() {
        // A lone * matches exactly one path segment, so a/b/x/c fails, while .* spans any number
        // of segments.
        assertTrue(regex(PatternRule("a/*/c")).matches("a/b/c"))
        assertFalse(regex(PatternRule("a/*/c")).matches("a/b/x/c"))
        assertTrue(regex(PatternRule("a/.*")).matches("a/b/x/c"))
        // Outside .* a dot stays a literal dot.
        assertFalse(regex(PatternRule("a.b")).matches("axb"))
    }

    @Test
    fun toggleIdentifierAddsAndRemoves() {
        val rule = FilterRule(setOf("one"))
        assertEquals(setOf("one", "two"), toggleIdentifier("two", true)(rule).identifiers)
        // rule is reused after the first call and still holds only "one"; removing it leaves an
        // empty set, which shows that the first call returned a copy.
        assertEquals(emptySet<String>(), toggleIdentifier("one", false)(rule).identifiers)
    }
}
