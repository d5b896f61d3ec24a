/*
 * Orders strings with the default locale's collator at secondary strength, where base letters and
 * accents count but case does not. Ties are then broken by plain code-unit order, so two unequal
 * strings never compare as 0.
 */
package us.zoom.proguard

import java.text.Collator

/** Compares names as people sort them in the default locale, case and accents aside at first. */
object StringCollator {
    private val collator: Collator = Collator.getInstance().apply { strength = Collator.SECONDARY }

    @JvmStatic
    fun compareStrings(first: String, second: String): Int {
        // The single shared Collator is not meant for concurrent use, hence the lock; in English
        // "anna" and "Anna" tie here, and compareTo then puts "Anna" first because 'A' precedes
        // 'a'.
        val result = synchronized(collator) { collator.compare(first, second) }
        // Names equal to the collator still keep one order.
        return if (result != 0) result else first.compareTo(second)
    }
}
