/*
 * Each entry carries its keyword as written, so a printer can emit keyword directly.
 */
package descriptors

/** Who may see a declaration; [keyword] is how it is written in source. */
enum class DescriptorVisibility(val keyword: String) {
    PUBLIC("public"),
    PROTECTED("protected"),
    INTERNAL("internal"),
    PRIVATE("private"),
    LOCAL("local"),
}
