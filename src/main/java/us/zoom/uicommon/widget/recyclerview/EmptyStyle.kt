/*
 * Decides for each character whether a letter outside A to Z opens its own section, and names a
 * section by its character; subclasses may override both.
 */
package us.zoom.uicommon.widget.recyclerview

/**
 * Which first characters of a sort key, beyond A to Z, make a section of their own (the others go
 * to the '#' section), and the title of a letter's section.
 */
open class EmptyStyle(private val otherLetters: Boolean) {

    /**
     * With default this is false for every character.
     */
    open fun isLetter(ch: Char): Boolean = otherLetters && Character.isLetter(ch)

    open fun sectionName(ch: Char): String? = ch.toString()

    companion object {
        /** Only A to Z make sections. */
        @JvmField
        val default = EmptyStyle(false)

        /** Every letter, of any alphabet, makes a section. */
        @JvmField
        val allLetters = EmptyStyle(true)
    }
}
