/*
 * Lists modifier kinds; DescriptorPrinter writes a kind only while the options' modifier set
 * contains it.
 */
package rendering

/** The kinds of modifier a descriptor printer may write; the options name the ones it writes. */
enum class PrinterModifier {
    VISIBILITY,
    MODALITY,
    OVERRIDE,
    ANNOTATIONS,
    INNER,
    MEMBER_KIND,
    DATA,
    INLINE,
    EXPECT,
    ACTUAL,
    CONST,
    LATEINIT,
    FUN,
    VALUE,
}
