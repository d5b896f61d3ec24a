/*
 * Shorter markers also match longer ones, e.g. italicStar finds "**b*" in "**b**" with group "*b",
 * so which pattern runs first decides the result.
 */
package textutil

/**
 * The markdown a label's text may hold, each matching its content in group 1 (a link's text in 1,
 * its target in 2): links, bold italic, bold and italic (with stars or underscores) and
 * strikethrough.
 */
object MarkdownPatterns {
    /**
     * Link text can't contain ']' and the target ends at ')' or whitespace.
     */
    @JvmField val link = Regex("\\[([^\\]]+)\\]\\(([^)\\s]+)\\)")
    /**
     * The lazy ".+?" stops at the nearest closing marker, and '.' doesn't cross a newline.
     */
    @JvmField val boldItalicStar = Regex("\\*\\*\\*(.+?)\\*\\*\\*")
    @JvmField val boldItalicUnderscore = Regex("___(.+?)___")
    @JvmField val boldStar = Regex("\\*\\*(.+?)\\*\\*")
    @JvmField val boldUnderscore = Regex("__(.+?)__")
    @JvmField val italicStar = Regex("\\*(.+?)\\*")
    @JvmField val italicUnderscore = Regex("_(.+?)_")
    @JvmField val strikethrough = Regex("~~(.+?)~~")
}
