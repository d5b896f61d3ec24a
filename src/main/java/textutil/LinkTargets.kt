/*
 * Each constant's scheme goes before a found link lacking one.
 */
package textutil

/** What a found link opens: PRIMARY a web address, SECONDARY an email address. */
enum class LinkTargets(val scheme: String) {
    PRIMARY("https://"),
    SECONDARY("mailto:"),
}
