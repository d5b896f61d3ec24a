/*
 * Value holder pairing text, a selection style and a TextClassification, with equality and hashing
 * over all three.
 */
package app.player3

import android.view.textclassifier.TextClassification
import app.core.CoreUtils
import text.TextInputStyle

class TextClassificationResult(
    val text: CharSequence,
    val selection: TextInputStyle,
    val classification: TextClassification,
) {
    override fun toString(): String =
        "TextClassificationResult(text=$text, selection=${selection}, textClassification=$classification)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextClassificationResult) return false
        // Text uses its own equals, so a String and a StringBuilder with the same characters
        // compare unequal.
        return text == other.text &&
            selection == other.selection &&
            classification == other.classification
    }

    override fun hashCode(): Int {
        var result = text.hashCode() * 31
        // Selection contributes through its packedValue, folded in by CoreUtils.hashLong, rather
        // than through its hashCode.
        result = CoreUtils.hashLong(result, 31, selection.packedValue)
        result += classification.hashCode()
        return result
    }
}
