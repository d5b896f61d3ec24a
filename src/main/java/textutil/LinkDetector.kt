/*
 * Scans spannable text with a regex and adds a LinkSpan over each match not already linked;
 * applyLinks changes the text in place, once per pattern and target.
 */
package textutil

import android.text.Spannable
import android.text.Spanned
import android.util.Patterns
import java.util.regex.Pattern

/** Finds web and email addresses in text that no link covers yet and makes them links. */
object LinkDetector {
    @JvmField
    val primaryPattern: Pattern = Patterns.WEB_URL

    @JvmField
    val secondaryPattern: Pattern = Patterns.EMAIL_ADDRESS

    /**
     * Each match of [pattern] in [text] that overlaps no link becomes a LinkSpan to the match (with
     * the target's scheme added when the match has none).
     */
    @JvmStatic
    fun applyLinks(text: Spannable, pattern: Pattern, underline: Boolean, color: Int?, target: LinkTargets) {
        val matcher = pattern.matcher(text)
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            // Any URLSpan in the range, including a LinkSpan from an earlier match or call, skips
            // this match, so running both patterns doesn't stack links.
            if (text.getSpans(start, end, android.text.style.URLSpan::class.java).isNotEmpty()) continue
            val found = matcher.group()
            val url = if (found.contains("://") || found.startsWith(target.scheme)) found else target.scheme + found
            // Exclusive at both edges, so text typed at either end later stays outside the link.
            text.setSpan(LinkSpan(url, underline, color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
